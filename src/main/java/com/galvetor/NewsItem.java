package com.galvetor;

/**
 * Data holder for one news entry. updateTime has only a setter; imageId becomes part of the image URL
 * in NewsAdapter.
 */
public class NewsItem {
	public String getNewsId() {
		return newsId;
	}
	public void setNewsId(String newsId) {
		this.newsId = newsId;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getImageId() {
		return imageId;
	}
	public void setImageId(String imageId) {
		this.imageId = imageId;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	private String newsId;
	private String title;
	private String summary;
	private String imageId;
	private String updateTime;
}
