/*
 * Every server call the app makes is a static method here. Each request method first runs
 * AppUtil.checkNetworkWithToast and returns without sending anything if it fails. Otherwise it
 * builds a URL on serverBaseUrl and starts a worker thread that is handed the caller's Handler, so
 * replies arrive asynchronously. The parse methods expect a JSON object whose Content member holds
 * the data and turn it into item objects; on a JSONException they stop and return what they had
 * built. loadImage downloads a bitmap on the calling thread, and several parsers call it once for
 * each item they read.
 */
package com.galvetor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;

import com.galvetor.net.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ApiClient {
    // The server the app talks to; the system property school.server points it elsewhere (the stand-in).
    public static String serverBaseUrl = System.getProperty("school.server", "http://api.school.example:7777");
    /**
     * This is the pattern every request method follows. If the network check fails, the method
     * returns before a thread exists, so the handler gets nothing from this call and callers must
     * not wait on a reply. The last HttpPostThread argument is 1 here and in most posts, and 2 for
     * SetAccount, UpdatePwd and submitsurvey; it is handed to the thread along with the handler.
     */
    public static void requestUserLogin(Handler nHandler, List nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/UserLogin";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 1);
        thread.start();
    }
    /**
     * InitAccount, SetAccount and UpdatePwd each post the parameter list the caller built; nothing
     * here checks or changes its contents.
     */
    public static void requestInitAccount(Handler nHandler, List nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/InitAccount";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 1);
        thread.start();
    }

    public static void requestSetAccount(Handler nHandler, List nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/SetAccount";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 2);
        thread.start();
    }
    public static void requestUpdatePassword(Handler nHandler, List nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return ;
        String url = serverBaseUrl + "/api/v2/appaccount/UpdatePwd";
        HttpPostThread thread = new HttpPostThread(url, nParams, nHandler, 2);
        thread.start();
    }
    public static void sendConsultMessage(Handler nHandler, List nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/sendConsultMsg";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 1);
        thread.start();
    }
    public static void requestBooking(Handler nHandler, List nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/booking";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 1);
        thread.start();
    }
    public static void requestFeedback(Handler nHandler, List nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/Feedback";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 1);
        thread.start();
    }
    public static void requestSmsCode(Handler nHandler, String uid, String phone){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // uid and phone are appended without encoding, so they may hold only characters that are
        // legal in a query string. The reply goes to a StatusCheckThread rather than an
        // HttpGetThread.
        String url = serverBaseUrl + "/api/v2/appaccount/GetSMSCode?uID=" + uid + "&phone=" + phone;
        StatusCheckThread thread = new StatusCheckThread(url, nHandler);
        thread.start();
    }
    public static void tellSuccess(Handler nHandler,List params){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/tellMeSuccess";
        HttpPostThread ht = new HttpPostThread(url, params);
        ht.start();
    }
    public static void requestBaseInfo(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // AppData.userProfile must be set before this call. Its userId is read after the network
        // check, so a null profile throws before any thread starts. The same holds for every
        // method below that reads AppData.userProfile.
        String url = serverBaseUrl + "/api/v2/appaccount/getbaseinfo?uID=" + AppData.userProfile.userId;
        FetchBaseInfoThread thread = new FetchBaseInfoThread(url, nHandler);
        thread.start();
    }
    public static void requestBookInfo(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getbookinfo?uId=" + AppData.userProfile.userId;
        // Same endpoint as requestBookInfoById, but this one is fixed to the logged-in user and
        // hands the reply to a different thread class.
        PageFetchThread thread = new PageFetchThread(url, nHandler);
        thread.start();
    }
    public static void requestBookInfoById(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getbookinfo?uId=" + uid;
        // The user id here comes from the caller, so the lookup can be for someone other than the
        // logged-in user.
        BookInfoRequest thread = new BookInfoRequest(url, nHandler);
        thread.start();
    }
    public static void requestExamResult(Handler nHandler, String uid, String paikeid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // Exam result and review detail send the same uId and paiKeId pair and differ only in
        // endpoint.
        String url = serverBaseUrl + "/api/v2/appaccount/getExamResult?uId=" + uid + "&paiKeId=" + paikeid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestReviewDetail(Handler nHandler, String uid, String paikeid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getReviewDetail?uId=" + uid + "&paiKeId=" + paikeid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestLeave(Handler nHandler, List nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/askForLeave";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 1);
        thread.start();
    }
    public static void requestEvaluateDate(Handler nHandler, String uid, String classid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getEvaluateDate?uID=" + uid + "&classID=" + classid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestCourses(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getCources?uID=" + uid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }

    public static void requestExamDate(Handler nHandler,String uid,String classid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getExamDate?uID=" + uid + "&classID=" + classid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestAttendance(Handler nHandler, String uid, String classid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getAttence?uId=" + uid + "&classID=" + classid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestVersion(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetVersion";
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestConsumeRecords(Handler nHandler, int tsType, int invoiceType){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // The two ints are written as decimal text, e.g. tsType 0 and invoiceType 1 give
        // &tsType=0&invoiceType=1.
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getConsumeRecords?uId=" + AppData.userProfile.userId + "&tsType=" + tsType + "&invoiceType=" + invoiceType;
        TextFetchThread thread = new TextFetchThread(reqUrl, nHandler);
        thread.start();
    }
    public static void requestRechargeAccount(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getRechargeAccount?uId=" + AppData.userProfile.userId + "&nodeDate=";
        StringFetchThread thread = new StringFetchThread(reqUrl, nHandler);
        thread.start();
    }
    public static void requestSurvey(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getsurvey?uId=" + uid;
        HttpGetThread thread = new HttpGetThread(reqUrl, nHandler);
        thread.start();
    }
    public static void requestSurveyQuestions(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getsurvey?uId=" + uid;
        // Same URL as requestSurvey; only the thread class differs, so the same survey reply is
        // consumed by CountIncompleteThread instead of HttpGetThread.
        CountIncompleteThread thread = new CountIncompleteThread(reqUrl, nHandler);
        thread.start();
    }
    public static void requestSurveyDetail(Handler nHandler, int surveyId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // surveyId is an int, so its decimal text is always a valid query value; the user comes
        // from AppData.userProfile.
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getsurveydetail?uId=" + AppData.userProfile.userId + "&surveyId=" + surveyId;
        HttpGetThread thread = new HttpGetThread(reqUrl, nHandler);
        thread.start();
    }
    public static void submitSurvey(Handler nHandler, List nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/submitsurvey";
        HttpPostThread thread = new HttpPostThread(reqUrl, nParams, nHandler, 2);
        thread.start();
    }
    /**
     * Builds one SurveyQuestion for each Content entry, with its Options filled in reply order. A
     * question is added only after all its fields and options are read. A failure mid-entry
     * therefore ends the loop without that question or any after it: with three entries where the
     * second lacks Answer, one question is returned.
     */
    public static ArrayList parseQuestions(String nResponse){
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonQuestions = jsonResult.getJSONArray("Content");
            // getJSONArray throws JSONException rather than returning null when Content is missing
            // or not an array, so that case ends in the catch and returns the empty list.
            if(jsonQuestions == null)
                return items;
            for (int i = 0; i < jsonQuestions.length(); i++) {
                JSONObject quesSet = jsonQuestions.getJSONObject(i);
                SurveyQuestion item = new SurveyQuestion();
                item.questionId = quesSet.getString("QuesId");
                item.questionType = quesSet.getString("QuesType");
                item.description = quesSet.getString("QuesDesc");
                item.answer = quesSet.getString("Answer");
                JSONArray jsonOptions =  quesSet.getJSONArray("Options");
                for(int j = 0; j < jsonOptions.length(); j++) {
                    JSONObject jsonOption = jsonOptions.getJSONObject(j);
                    SurveyOption itemOption = new SurveyOption();
                    itemOption.key = jsonOption.getString("Key");
                    itemOption.value = jsonOption.getString("Value");
                    itemOption.isWritten = jsonOption.getString("IsWrited");
                    itemOption.text = jsonOption.getString("Txt");
                    item.options.add(itemOption);
                }
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    /**
     * An entry lacking Key or Value ends parsing there, so only the items before it are returned.
     */
    public static ArrayList parseSettings(String nResponse){
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonSettings = jsonResult.getJSONArray("Content");
            if(jsonSettings == null)
                return items;
            for (int i = 0; i < jsonSettings.length(); i++) {
                JSONObject jsonItem = jsonSettings.getJSONObject(i);
                HomeworkItem item = new HomeworkItem(new AppData());
                item.id = jsonItem.getString("Key");
                item.title = jsonItem.getString("Value");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    /**
     * Returns ConsultInfo items in reply order. Each user costs an image download inside the loop,
     * so the call takes as long as all of those downloads together.
     */
    public static ArrayList parseUsers(String nResponse){
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonUsers = jsonResult.getJSONArray("Content");
            if(jsonUsers == null)
                return items;
            for (int i = 0; i < jsonUsers.length(); i++) {
                JSONObject jsonItem = jsonUsers.getJSONObject(i);
                ConsultInfo item = new ConsultInfo(new AppData());
                item.userId = jsonItem.getString("UId");
                item.userName = jsonItem.getString("UName");
                item.position = jsonItem.getString("Position");
                // IconId is read as an int and turned into text for loadImage, which downloads the
                // picture right here. Parsing n users makes n image requests on the calling
                // thread.
                item.iconId = jsonItem.getInt("IconId");
                item.image = loadImage(item.iconId + "");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    public static void requestContacts(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getContacts?uID=" + uid;
        HttpGetListThread thread = new HttpGetListThread(reqUrl, nHandler);
        thread.start();
    }
    /**
     * A generic reader for Content arrays of Key/Value pairs; it keeps the entries in reply order.
     */
    public static ArrayList parseKeyValues(String nResponse){
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonContent = jsonResult.getJSONArray("Content");
            if(jsonContent == null)
                return items;
            for (int i = 0; i < jsonContent.length(); i++) {
                JSONObject contactSet = jsonContent.getJSONObject(i);
                KeyValueItem item = new KeyValueItem(new AppData());
                item.key = contactSet.getString("Key");
                item.value = contactSet.getString("Value");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    /**
     * Fills the shared AppData.newsList instead of returning a list. It empties the list first,
     * then appends each banner whose image downloaded. With three banners and the second image
     * failing, newsList ends with two entries; a JSON error part way through leaves only the
     * entries appended before it.
     */
    public static void loadBanners(String nResponse){
        if(AppData.newsList.size() > 0)
            AppData.newsList.removeAll(AppData.newsList);
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonBanners = jsonResult.getJSONArray("Content");
            for (int i = 0; i < jsonBanners.length(); i++) {
                JSONObject jsonItem = jsonBanners.getJSONObject(i);
                ThumbnailItem item = new ThumbnailItem(new AppData());
                item.title = jsonItem.getString("Title");
                item.summary = jsonItem.getString("Summary");
                item.imageId = jsonItem.getString("ImgId");
                item.id = jsonItem.getString("Id");
                item.image = loadImage(item.imageId);
                // only entries whose image could be loaded are kept
                if(item.image != null)
                    AppData.newsList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void searchUsers(Handler nHandler, String keyword){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // The keyword is percent-encoded with Uri.encode, so spaces, non-ASCII text or & in it
        // cannot break the query; the user id is appended as is.
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/SearchUserInfo?uId=" + AppData.userProfile.userId + "&keyword=" + Uri.encode(keyword);
        HttpGetThread thread = new HttpGetThread(reqUrl, nHandler);
        thread.start();
    }
    public static void requestNotices(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getNotices?uID=" + uid;
        HttpGetThread thread = new HttpGetThread(reqUrl, nHandler);
        thread.start();
    }

    /**
     * Each notice is tagged with the uid the caller passes, not a value taken from the reply.
     */
    public static ArrayList parseNotices(String nResponse,String uid){
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonContent = jsonResult.getJSONArray("Content");
            if(jsonContent == null)
                return items;
            for (int i = 0; i < jsonContent.length(); i++) {
                JSONObject noticeSet = jsonContent.getJSONObject(i);
                NoticeItem item = new NoticeItem(new AppData());
                item.title = noticeSet.getString("Title");
                item.msg = noticeSet.getString("Msg");
                // NoticeType is parsed with Integer.parseInt. A non-numeric value throws
                // NumberFormatException, which the JSONException catch does not take, so it
                // reaches the caller and no list is returned.
                item.noticeType = Integer.parseInt(noticeSet.getString("NoticeType"));
                item.sendTime = noticeSet.getString("SendTime");
                // Every parsed notice starts unread.
                item.read = 0;
                item.loginName = uid;
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    public static void requestCourseReviews(Handler nHandler, String uid, String nClassId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/GetCourceReview?uID=" + uid + "&classID=" + nClassId;
        HttpGetThread thread = new HttpGetThread(reqUrl, nHandler);
        thread.start();
    }
    public static void requestSchedule(Handler nHandler, String uid, String classId, String nodeDate, String reqCount, String direction){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // All five values go into the query without encoding. nodeDate, reqCount and direction
        // pass through as strings with no check here.
        String url = serverBaseUrl + "/api/v2/appaccount/getSchedule?uId=" + uid + "&classId=" + classId + "&nodeDate=" + nodeDate + "&reqCount=" + reqCount + "&direction=" + direction;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestDailySchedule(Handler nHandler, String uid, String year, String month, String day){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getDailySchedule?uID=" + uid + "&year=" + year + "&month=" + month + "&day=" + day;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestLoginName(Handler nHandler, String uid, String phone, String validCode){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetLoginName?uId=" + uid + "&phone=" + phone + "&validCode=" + validCode;
        // The extra 2 passed to HttpGetThread is also used by requestContactMsg; the other GET
        // requests use the two-argument constructor.
        HttpGetThread thread = new HttpGetThread(url, nHandler, 2);
        thread.start();
    }

    public static void requestUidByPhone(Handler nHandler, String userName, String phone){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // Only the user name is encoded; isSendCode is always sent as 1.
        String url = serverBaseUrl + "/api/v2/appaccount/getuid?uName=" + Uri.encode(userName) + "&phone=" + phone + "&isSendCode=1";
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestEvaluateDetail(Handler nHandler,String uid, String paikeId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getEvaluateDetail?uId=" + uid + "&paiKeId=" + paikeId;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestBaseInfoByUserId(Handler nHandler, String userId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // uId is the logged-in user from AppData and userId is the user being looked up, so both
        // the profile and the argument are needed.
        String url = serverBaseUrl + "/api/v2/appaccount/GetBaseInfoByUserID?uId=" + AppData.userProfile.userId + "&userId=" + userId;
        UrlFetchThread thread = new UrlFetchThread(url, nHandler);
        thread.start();
    }
    public static ArrayList parseClassSchedules(String nResponse) {
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonClasses = jsonResult.getJSONArray("Content");
            if (jsonClasses == null)
                return items;
            for (int i = 0; i < jsonClasses.length(); i++) {
                JSONObject scheduleSet = jsonClasses.getJSONObject(i);
                ScheduleItem item = new ScheduleItem(new AppData());
                item.paiKeId = scheduleSet.getString("PaiKeId");
                item.teachDate = scheduleSet.getString("TeachDate");
                item.weekNumber = scheduleSet.getString("WeekNumber");
                item.teachTime = scheduleSet.getString("TeachTime");
                item.classroom = scheduleSet.getString("Classroom");
                item.leaveAudit = scheduleSet.getString("LeaveAudit");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    public static void requestMonthSchedule(Handler nHandler,String uid, String nYear, String nMonth){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // nYear and nMonth are sent exactly as given, so "3" and "03" produce different queries.
        String url = serverBaseUrl + "/api/v2/appaccount/getMonthSchedule?uId=" + uid + "&year=" + nYear + "&month=" + nMonth;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestHomePageNews(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetHomePageNews?nodedate=";
        // Home-page news goes to SaveResultThread, while the all-news request below uses
        // HttpGetThread for the same kind of URL.
        SaveResultThread thread = new SaveResultThread(url, nHandler);
        thread.start();
    }
    public static void requestAllNews(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAllNews?nodedate=";
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestAdverts(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAdverts?nodedate=";
        GetListThread thread = new GetListThread(url, nHandler);
        thread.start();
    }
    public static void requestAdvertList(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return ;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAdverts?nodedate=";
        // Same URL as requestAdverts, but the reply goes to StatusCheckThread instead of
        // GetListThread.
        StatusCheckThread thread = new StatusCheckThread(url, nHandler);
        thread.start();
    }
    public static void requestNewsInfo(Handler nHandler, String nid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        // News and advert ids are inserted into the URL without encoding.
        String url = serverBaseUrl + "/api/v2/appaccount/GetNewsInfo?newsId=" + nid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestAdvertNews(Handler nHandler, String nid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAdvertNews?advertId=" + nid;
        HttpGetThread thread = new HttpGetThread(url, nHandler);
        thread.start();
    }
    public static void requestContactMsg(Handler nHandler, String userId, String refereeID){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetContactMsg?uid=" + userId + "&referee=" + refereeID;
        HttpGetThread thread = new HttpGetThread(url, nHandler, 2);
        thread.start();
    }

    /**
     * Unlike loadBanners, an advert is kept even when its image fails to load, which leaves
     * item.image null, so callers must allow for a missing bitmap.
     */
    public static ArrayList parseAdverts(String nResponse) {
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jResults = jsonResult.getJSONArray("Content");
            if(jResults == null)
                return items;
            for (int i = 0; i < jResults.length(); i++) {
                JSONObject advertSet = jResults.getJSONObject(i);
                GalleryItem item = new GalleryItem(new AppData());
                item.advertId = advertSet.getString("AdvertId");
                item.title = advertSet.getString("Title");
                item.imageId = advertSet.getString("ImgId");
                item.image = loadImage(item.imageId);
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    /**
     * Reads only the first Content entry: its ChargeName becomes the group name and each Detail
     * pair becomes a ScoreDetailItem. Detail is fetched before ChargeName, so if Content is empty
     * or Detail is missing, the item has neither a name nor rows. A failure inside the loop keeps
     * the rows read so far.
     */
    public static GroupItem parseChargeDetail(String response){
        GroupItem item = new GroupItem(new AppData());
        try {
            JSONObject jsonResult = new JSONObject(response);
            JSONArray jContent = jsonResult.getJSONArray("Content");
            JSONArray jsonDetail = jContent.getJSONObject(0).getJSONArray("Detail");
            item.name = jContent.getJSONObject(0).getString("ChargeName");
            if(jsonDetail == null)
                return item;
            for (int i = 0; i < jsonDetail.length(); i++) {
                JSONObject contactSet = jsonDetail.getJSONObject(i);
                ScoreDetailItem tempItem = new ScoreDetailItem(new AppData());
                tempItem.name = contactSet.getString("Key");
                tempItem.value = contactSet.getString("Value");
                item.items.add(tempItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
    /**
     * ClassID is read as an int here, while parseLessons keeps ClassId as a string. Teachers and
     * Consultants are filled before NextTime, Classroom and Status, and a course is added only
     * after all of them are read. One bad teacher entry therefore drops that course and every
     * later one.
     */
    public static ArrayList parseClasses(String response){
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(response);
            JSONArray jClasses = jsonResult.getJSONArray("Content");
            if(jClasses == null)
                return items;
            for (int i = 0; i < jClasses.length(); i++) {
                JSONObject schedule = jClasses.getJSONObject(i);
                CourseItem item = new CourseItem(new AppData());
                item.classId = schedule.getInt("ClassID");
                item.className = schedule.getString("ClassName");
                item.startDate = schedule.getString("StartDate");
                item.endDate = schedule.getString("EndDate");
                JSONArray jTeachers = schedule.getJSONArray("Teachers");
                for(int j = 0; j < jTeachers.length(); j++){
                    JSONObject teacherSet = jTeachers.getJSONObject(j);
                    TeacherItem subItem = new TeacherItem(new AppData());
                    subItem.teacherId = teacherSet.getString("TID");
                    subItem.teacherName = teacherSet.getString("TName");
                    subItem.imageId = teacherSet.getString("ImgId");
                    subItem.position = teacherSet.getString("Position");
                    item.teachers.add(subItem);
                }
                JSONArray jsonConsultants =  schedule.getJSONArray("Consultants");
                for(int j = 0; j < jsonConsultants.length(); j++){
                    JSONObject consultantSet = jsonConsultants.getJSONObject(j);
                    ConsultantItem subItem = new ConsultantItem(new AppData());
                    subItem.consultantId = consultantSet.getString("CID");
                    subItem.consultantName = consultantSet.getString("CName");
                    subItem.imageId = consultantSet.getString("ImgId");
                    subItem.position = consultantSet.getString("Position");
                    item.consultants.add(subItem);
                }
                item.nextTime = schedule.getString("NextTime");
                item.classroom = schedule.getString("Classroom");
                item.status = schedule.getString("Status");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }
    /**
     * Same shape as parseClasses, plus LeaveAudit and OrgId2 for each lesson, with the same rule
     * that a lesson is added only once all its fields are read.
     */
    public static ArrayList parseLessons(String response) {
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonSchedules = new JSONObject(response);
            JSONArray jCourses = jsonSchedules.getJSONArray("Content");
            if(jCourses == null)
                return items;
            for (int i = 0; i < jCourses.length(); i++) {
                JSONObject schedule = jCourses.getJSONObject(i);
                LessonItem item = new LessonItem(new AppData());
                item.paiKeId = schedule.getString("PaiKeId");
                item.classId = schedule.getString("ClassId");
                item.className = schedule.getString("ClassName");
                item.teachTime = schedule.getString("TeachTime");
                JSONArray jsonTeachers = schedule.getJSONArray("Teachers");
                for(int j = 0; j < jsonTeachers.length(); j++){
                    JSONObject teacherSet = jsonTeachers.getJSONObject(j);
                    TeacherItem subItem = new TeacherItem(new AppData());
                    subItem.teacherId = teacherSet.getString("TID");
                    subItem.teacherName = teacherSet.getString("TName");
                    subItem.imageId = teacherSet.getString("ImgId");
                    subItem.position = teacherSet.getString("Position");
                    item.teachers.add(subItem);
                }
                JSONArray jsonConsultants = schedule.getJSONArray("Consultants");
                for(int j = 0; j < jsonConsultants.length(); j++){
                    JSONObject consultantSet = jsonConsultants.getJSONObject(j);
                    ConsultantItem subItem = new ConsultantItem(new AppData());
                    subItem.consultantId = consultantSet.getString("CID");
                    subItem.consultantName = consultantSet.getString("CName");
                    subItem.imageId = consultantSet.getString("ImgId");
                    subItem.position = consultantSet.getString("Position");
                    item.consultants.add(subItem);
                }
                item.classroom = schedule.getString("Classroom");
                item.leaveAudit = schedule.getString("LeaveAudit");
                item.orgId2 = schedule.getString("OrgId2");
                items.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return items;
    }

    /**
     * Reads response[rootKey][targetKey] as text, e.g. Message then Code for
     * AccountInitTwoHandler. If the response does not parse, rootKey is missing or not an object,
     * or targetKey is missing, the error is printed and the initial result is returned instead of
     * an exception.
     */
    public static String getNestedString(String response, String rootKey, String targetKey){
        String result = "";
        try {
            JSONObject jsonResult = new JSONObject(response);
            JSONObject jsonBaseInfo = jsonResult.getJSONObject(rootKey);
            result = jsonBaseInfo.getString(targetKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Content here is a single object, not an array. The avatar is downloaded last, so if any
     * field is missing, the fields after it stay unset and no image request is made.
     */
    public static BaseInfo parseUserInfo(String response){
        BaseInfo item = new BaseInfo(new AppData());
        try {
            JSONObject jsonResult = new JSONObject(response);
            JSONObject jContent = jsonResult.getJSONObject("Content");
            item.iconId = jContent.getString("IconId");
            item.phone = jContent.getString("Phone");
            item.name = jContent.getString("UName");
            item.sex = jContent.getString("Gender");
            item.grade = jContent.getString("Grade");
            item.age = jContent.getString("Age");
            item.address = jContent.getString("Address");
            item.school = jContent.getString("School");
            item.remark = jContent.getString("Remark");
            item.avatar = loadImage(item.iconId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
    /**
     * Downloads on the calling thread, so it must run off Android's main thread, where network
     * access is not allowed. Width and height are always requested as 1024. Returns null when the
     * network check fails, when connecting or reading throws IOException, or when BitmapFactory
     * cannot decode the bytes.
     */
    public static Bitmap loadImage(String id){
        if(!AppUtil.checkNetworkWithToast())
            return null;
        String imgSrc = serverBaseUrl + "/api/v2/appaccount/GetImage?imgId=" + id + "&width=1024&height=1024";
        URL url = null;
        try {
            url = new URL(imgSrc);
        } catch (MalformedURLException e1) {
            e1.printStackTrace();
        }
        Bitmap bitmap = null;
        try {
            HttpURLConnection conn = (HttpURLConnection)url.openConnection();
            conn.setDoInput(true);
            conn.connect();
            InputStream inputStream = conn.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputStream);
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

}
