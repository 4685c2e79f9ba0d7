package com.galvetor;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;

import com.galvetor.net.AppUtil;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SurveyApi {
    public static String serverBaseUrl = "http://api.school.example:7777";
    public static void requestUserLogin(Handler nHandler, ArrayList nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/UserLogin";
        UserLoginRequest params = new UserLoginRequest(reqUrl, nParams, nHandler);
        params.start();
    }
    public static void requestInitAccount(Handler nHandler, ArrayList nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/InitAccount";
        InitAccountRequest params = new InitAccountRequest(reqUrl, nParams, nHandler);
        params.start();
    }

    public static void requestSetAccount(Handler nHandler, ArrayList nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/SetAccount";
        SetAccountRequest params = new SetAccountRequest(reqUrl, nParams, nHandler);
        params.start();
    }
    public static void requestUpdatePassword(Handler nHandler, ArrayList nParams) {
        if(!AppUtil.checkNetworkWithToast())
            return ;
        String url = serverBaseUrl + "/api/v2/appaccount/UpdatePwd";
        UpdatePwdRequest params = new UpdatePwdRequest(url, nParams, nHandler);
        params.start();
    }
    public static void sendConsultMessage(Handler nHandler, ArrayList nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/sendConsultMsg";
        ConsultMsgRequest params = new ConsultMsgRequest(reqUrl, nParams, nHandler);
        params.start();
    }
    public static void requestBooking(Handler nHandler, ArrayList nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/booking";
        BookingRequest params = new BookingRequest(reqUrl, nParams, nHandler);
        params.start();
    }
    public static void requestFeedback(Handler nHandler, ArrayList nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/Feedback";
        FeedbackRequest params = new FeedbackRequest(reqUrl, nParams, nHandler);
        params.start();
    }
    public static void requestSmsCode(Handler nHandler, String uid, String phone){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetSMSCode?uID=" + uid + "&phone=" + phone;
        FetchMessageCodeThread params = new FetchMessageCodeThread(url, nHandler);
        params.start();
    }
    public static void tellSuccess(Handler nHandler,ArrayList params){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/tellMeSuccess";
        HttpPostThread ht = new HttpPostThread(url, params);
        ht.start();
    }
    public static void requestBaseInfo(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getbaseinfo?uID=" + AppData.userProfile.userId;
        FetchBookInfoThread params = new FetchBookInfoThread(url, nHandler);
        params.start();
    }
    public static void requestBookInfo(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getbookinfo?uId=" + AppData.userProfile.userId;
        PageFetchThread params = new PageFetchThread(url, nHandler);
        params.start();
    }
    public static void requestBookInfo(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getbookinfo?uId=" + uid;
        BookInfoRequest params = new BookInfoRequest(url, nHandler);
        params.start();
    }
    public static void requestExamResult(Handler nHandler, String uid, String paikeid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getExamResult?uId=" + uid + "&paiKeId=" + paikeid;
        FetchResultCodeThread params = new FetchResultCodeThread(url, nHandler);
        params.start();
    }
    public static void requestReviewDetail(Handler nHandler, String uid, String paikeid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getReviewDetail?uId=" + uid + "&paiKeId=" + paikeid;
        ReviewDetailRequest params = new ReviewDetailRequest(url, nHandler);
        params.start();
    }
    public static void requestLeave(Handler nHandler, ArrayList nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/askForLeave";
        LeaveRequest params = new LeaveRequest(reqUrl, nParams, nHandler);
        params.start();
    }
    public static void requestEvaluateDate(Handler nHandler, String uid, String classid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getEvaluateDate?uID=" + uid + "&classID=" + classid;
        FetchListThread params = new FetchListThread(url, nHandler);
        params.start();
    }
    public static void requestCourses(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getCources?uID=" + uid;
        FetchCategoryThread params = new FetchCategoryThread(url, nHandler);
        params.start();
    }

    public static void requestExamDate(Handler nHandler,String uid,String classid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getExamDate?uID=" + uid + "&classID=" + classid;
        FetchPageThread params = new FetchPageThread(url, nHandler);
        params.start();
    }
    public static void requestAttendance(Handler nHandler, String uid, String classid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getAttence?uId=" + uid + "&classID=" + classid;
        FetchOrderThread params = new FetchOrderThread(url, nHandler);
        params.start();
    }
    public static void requestVersion(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetVersion";
        FetchVersionThread params = new FetchVersionThread(url, nHandler);
        params.start();
    }
    public static void requestConsumeRecords(Handler nHandler, int tsType, int invoiceType){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getConsumeRecords?uId=" + AppData.userProfile.userId + "&tsType=" + tsType + "&invoiceType=" + invoiceType;
        TextFetchThread params = new TextFetchThread(reqUrl, nHandler);
        params.start();
    }
    public static void requestRechargeAccount(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getRechargeAccount?uId=" + AppData.userProfile.userId + "&nodeDate=";
        StringFetchThread params = new StringFetchThread(reqUrl, nHandler);
        params.start();
    }
    public static void requestSurvey(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getsurvey?uId=" + uid;
        FetchCommentThread params = new FetchCommentThread(reqUrl, nHandler);
        params.start();
    }
    public static void requestSurveyQuestions(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getsurvey?uId=" + uid;
        CountIncompleteThread params = new CountIncompleteThread(reqUrl, nHandler);
        params.start();
    }
    public static void requestSurveyDetail(Handler nHandler, int surveyId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getsurveydetail?uId=" + AppData.userProfile.userId + "&surveyId=" + surveyId;
        SurveyDetailRequest params = new SurveyDetailRequest(reqUrl, nHandler);
        params.start();
    }
    public static void submitSurvey(Handler nHandler, ArrayList nParams){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/submitsurvey";
        SubmitSurveyRequest params = new SubmitSurveyRequest(reqUrl, nParams, nHandler);
        params.start();
    }
    public static ArrayList parseQuestions(String nResponse){
        ArrayList paragraphs = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonQuestions = jsonResult.getJSONArray("Content");
            if(jsonQuestions == null)
                return paragraphs;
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
                paragraphs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paragraphs;
    }
    public static ArrayList parseSettings(String nResponse){
        ArrayList paragraphs = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonSettings = jsonResult.getJSONArray("Content");
            if(jsonSettings == null)
                return paragraphs;
            for (int i = 0; i < jsonSettings.length(); i++) {
                JSONObject jsonItem = jsonSettings.getJSONObject(i);
                SettingItem item = new SettingItem(new AppData());
                item.key = jsonItem.getString("Key");
                item.value = jsonItem.getString("Value");
                paragraphs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paragraphs;
    }
    public static ArrayList parseUsers(String nResponse){
        ArrayList paragraphs = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonSettings = jsonResult.getJSONArray("Content");
            if(jsonSettings == null)
                return paragraphs;
            for (int i = 0; i < jsonSettings.length(); i++) {
                JSONObject jsonItem = jsonSettings.getJSONObject(i);
                BannerItem item = new BannerItem(new AppData());
                item.userId = jsonItem.getString("UId");
                item.userName = jsonItem.getString("UName");
                item.position = jsonItem.getString("Position");
                item.iconId = jsonItem.getInt("IconId");
                item.icon = loadImage(item.iconId + "");
                paragraphs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paragraphs;
    }
    public static void requestContacts(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getContacts?uID=" + uid;
        HttpGetListThread params = new HttpGetListThread(reqUrl, nHandler);
        params.start();
    }
    public static ArrayList parseKeyValues(String nResponse){
        ArrayList paragraphs = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonContent = jsonResult.getJSONArray("Content");
            if(jsonContent == null)
                return paragraphs;
            for (int i = 0; i < jsonContent.length(); i++) {
                JSONObject contactSet = jsonContent.getJSONObject(i);
                LinkItem item = new LinkItem(new AppData());
                item.key = contactSet.getString("Key");
                item.value = contactSet.getString("Value");
                paragraphs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paragraphs;
    }
    public static void loadBanners(String nResponse){
        if(AppData.courseList.size() > 0)
            AppData.courseList.removeAll(AppData.courseList);
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonSettings = jsonResult.getJSONArray("Content");
            for (int i = 0; i < jsonSettings.length(); i++) {
                JSONObject jsonItem = jsonSettings.getJSONObject(i);
                ThumbnailItem item = new ThumbnailItem(new AppData());
                item.title = jsonItem.getString("Title");
                item.summary = jsonItem.getString("Summary");
                item.imageId = jsonItem.getString("ImgId");
                item.id = jsonItem.getString("Id");
                item.image = loadImage(item.imageId);
                // only entries whose image could be loaded are kept
                if(item.image != null)
                    AppData.courseList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    public static void searchUsers(Handler nHandler, String keyword){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/SearchUserInfo?uId=" + AppData.userProfile.userId + "&keyword=" + keyword;
        SearchUserRequest params = new SearchUserRequest(reqUrl, nHandler);
        params.start();
    }
    public static void requestNotices(Handler nHandler, String uid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/getNotices?uID=" + uid;
        HttpGetThread params = new HttpGetThread(reqUrl, nHandler);
        params.start();
    }

    public static ArrayList parseNotices(String nResponse,String uid){
        ArrayList paragraphs = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonContent = jsonResult.getJSONArray("Content");
            if(jsonContent == null)
                return paragraphs;
            for (int i = 0; i < jsonContent.length(); i++) {
                JSONObject noticeSet = jsonContent.getJSONObject(i);
                NoticeItem item = new NoticeItem(new AppData());
                item.title = noticeSet.getString("Title");
                item.message = noticeSet.getString("Msg");
                item.noticeType = Integer.parseInt(noticeSet.getString("NoticeType"));
                item.sendTime = noticeSet.getString("SendTime");
                item.readStatus = 0;
                item.userId = uid;
                paragraphs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paragraphs;
    }
    public static void requestCourseReviews(Handler nHandler, String uid, String nClassId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String reqUrl = serverBaseUrl + "/api/v2/appaccount/GetCourceReview?uID=" + uid + "&classID=" + nClassId;
        FetchTextThread params = new FetchTextThread(reqUrl, nHandler);
        params.start();
    }
    public static void requestSchedule(Handler nHandler, String uid, String classId, String nodeDate, String reqCount, String direction){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getSchedule?uId=" + uid + "&classId=" + classId + "&nodeDate=" + nodeDate + "&reqCount=" + reqCount + "&direction=" + direction;
        FetchNoticeThread params = new FetchNoticeThread(url, nHandler);
        params.start();
    }
    public static void requestDailySchedule(Handler nHandler, String uid, String year, String month, String day){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getDailySchedule?uID=" + uid + "&year=" + year + "&month=" + month + "&day=" + day;
        DailyScheduleRequest params = new DailyScheduleRequest(url, nHandler);
        params.start();
    }
    public static void requestLoginName(Handler nHandler, String uid, String phone, String validCode){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetLoginName?uId=" + uid + "&phone=" + phone + "&validCode=" + validCode;
        LoginNameRequest params = new LoginNameRequest(url, nHandler);
        params.start();
    }

    public static void requestUidByPhone(Handler nHandler, String userName, String phone){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getuid?uName=" + userName + "&phone=" + phone + "&isSendCode=1";
        FetchSettingsThread params = new FetchSettingsThread(url, nHandler);
        params.start();
    }
    public static void requestEvaluateDetail(Handler nHandler,String uid, String paikeId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getEvaluateDetail?uId=" + uid + "&paiKeId=" + paikeId;
        EvaluateDetailRequest params = new EvaluateDetailRequest(url, nHandler);
        params.start();
    }
    public static void requestBaseInfoByUserId(Handler nHandler, String userId){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetBaseInfoByUserID?uId=" + AppData.userProfile.userId + "&userId=" + userId;
        UrlFetchThread params = new UrlFetchThread(url, nHandler);
        params.start();
    }
    public static ArrayList parseClassSchedules(String nResponse) {
        ArrayList paragraphs = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jsonClasses = jsonResult.getJSONArray("Content");
            if (jsonClasses == null)
                return paragraphs;
            for (int i = 0; i < jsonClasses.length(); i++) {
                JSONObject scheduleSet = jsonClasses.getJSONObject(i);
                RecordItem item = new RecordItem(new AppData());
                item.paiKeId = scheduleSet.getString("PaiKeId");
                item.teachDate = scheduleSet.getString("TeachDate");
                item.weekNumber = scheduleSet.getString("WeekNumber");
                item.teachTime = scheduleSet.getString("TeachTime");
                item.classroom = scheduleSet.getString("Classroom");
                item.leaveAudit = scheduleSet.getString("LeaveAudit");
                paragraphs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paragraphs;
    }
    public static void requestMonthSchedule(Handler nHandler,String uid, String nYear, String nMonth){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/getMonthSchedule?uId=" + uid + "&year=" + nYear + "&month=" + nMonth;
        FetchProfileThread params = new FetchProfileThread(url, nHandler);
        params.start();
    }
    public static void requestHomePageNews(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetHomePageNews?nodedate=";
        HomePageNewsRequest params = new HomePageNewsRequest(url, nHandler);
        params.start();
    }
    public static void requestAllNews(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAllNews?nodedate=";
        AllNewsRequest params = new AllNewsRequest(url, nHandler);
        params.start();
    }
    public static void requestAdverts(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAdverts?nodedate=";
        GetListThread params = new GetListThread(url, nHandler);
        params.start();
    }
    public static void requestAdvertList(Handler nHandler){
        if(!AppUtil.checkNetworkWithToast())
            return ;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAdverts?nodedate=";
        FetchAuthorThread params = new FetchAuthorThread(url, nHandler);
        params.start();
    }
    public static void requestNewsInfo(Handler nHandler, String nid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetNewsInfo?newsId=" + nid;
        NewsInfoRequest params = new NewsInfoRequest(url, nHandler);
        params.start();
    }
    public static void requestAdvertNews(Handler nHandler, String nid){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetAdvertNews?advertId=" + nid;
        AdvertNewsRequest params = new AdvertNewsRequest(url, nHandler);
        params.start();
    }
    public static void requestContactMsg(Handler nHandler, String userId, String refereeID){
        if(!AppUtil.checkNetworkWithToast())
            return;
        String url = serverBaseUrl + "/api/v2/appaccount/GetContactMsg?uid=" + userId + "&referee=" + refereeID;
        ResponseFetchThread params = new ResponseFetchThread(url, nHandler);
        params.start();
    }

    public static ArrayList parseAdverts(String nResponse) {
        ArrayList paragraphs = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(nResponse);
            JSONArray jResults = jsonResult.getJSONArray("Content");
            if(jResults == null)
                return paragraphs;
            for (int i = 0; i < jResults.length(); i++) {
                JSONObject phoneNumber = jResults.getJSONObject(i);
                GalleryItem item = new GalleryItem(new AppData());
                item.advertId = phoneNumber.getString("AdvertId");
                item.title = phoneNumber.getString("Title");
                item.imageId = phoneNumber.getString("ImgId");
                item.image = loadImage(item.imageId + "");
                paragraphs.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return paragraphs;
    }
    public static ChargeGroup parseChargeDetail(String response){
        ChargeGroup item = new ChargeGroup(new AppData());
        try {
            JSONObject jsonResult = new JSONObject(response);
            JSONArray jContent = jsonResult.getJSONArray("Content");
            JSONArray jsonDetail = jContent.getJSONObject(0).getJSONArray("Detail");
            item.chargeName = jContent.getJSONObject(0).getString("ChargeName");
            if(jsonDetail == null)
                return item;
            for (int i = 0; i < jsonDetail.length(); i++) {
                JSONObject contactSet = jsonDetail.getJSONObject(i);
                ContactItem tempItem = new ContactItem(new AppData());
                tempItem.key = contactSet.getString("Key");
                tempItem.value = contactSet.getString("Value");
                item.details.add(tempItem);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
    public static ArrayList parseClasses(String response){
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonResult = new JSONObject(response);
            JSONArray jClasses = jsonResult.getJSONArray("Content");
            if(jClasses == null)
                return items;
            for (int i = 0; i < jClasses.length(); i++) {
                JSONObject schedule = jClasses.getJSONObject(i);
                SurveyItem item = new SurveyItem(new AppData());
                item.classId = schedule.getInt("ClassID");
                item.className = schedule.getString("ClassName");
                item.startDate = schedule.getString("StartDate");
                item.endDate = schedule.getString("EndDate");
                JSONArray jTeachers = schedule.getJSONArray("Teachers");
                for(int j = 0; j < jTeachers.length(); j++){
                    JSONObject teacherSet = jTeachers.getJSONObject(j);
                    NoticeItem2 subItem = new NoticeItem2(new AppData());
                    subItem.teacherId = teacherSet.getString("TID");
                    subItem.teacherName = teacherSet.getString("TName");
                    subItem.imageId = teacherSet.getString("ImgId");
                    subItem.position = teacherSet.getString("Position");
                    item.teachers.add(subItem);
                }
                JSONArray jsonConsultants =  schedule.getJSONArray("Consultants");
                for(int j = 0; j < jsonConsultants.length(); j++){
                    JSONObject consultantSet = jsonConsultants.getJSONObject(j);
                    DetailItem subItem = new DetailItem(new AppData());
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
    public static ArrayList parseLessons(String response) {
        ArrayList items = new ArrayList();
        try {
            JSONObject jsonSchedules = new JSONObject(response);
            JSONArray jCourses = jsonSchedules.getJSONArray("Content");
            if(jCourses == null)
                return items;
            for (int i = 0; i < jCourses.length(); i++) {
                JSONObject schedule = jCourses.getJSONObject(i);
                ListingItem item = new ListingItem(new AppData());
                item.paiKeId = schedule.getString("PaiKeId");
                item.classId = schedule.getString("ClassId");
                item.className = schedule.getString("ClassName");
                item.teachTime = schedule.getString("TeachTime");
                JSONArray jsonTeachers = schedule.getJSONArray("Teachers");
                for(int j = 0; j < jsonTeachers.length(); j++){
                    JSONObject teacherSet = jsonTeachers.getJSONObject(j);
                    NoticeItem2 subItem = new NoticeItem2(new AppData());
                    subItem.teacherId = teacherSet.getString("TID");
                    subItem.teacherName = teacherSet.getString("TName");
                    subItem.imageId = teacherSet.getString("ImgId");
                    subItem.position = teacherSet.getString("Position");
                    item.teachers.add(subItem);
                }
                JSONArray jsonConsultants = schedule.getJSONArray("Consultants");
                for(int j = 0; j < jsonConsultants.length(); j++){
                    JSONObject consultantSet = jsonConsultants.getJSONObject(j);
                    DetailItem subItem = new DetailItem(new AppData());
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
    public static BookInfo parseUserInfo(String response){
        BookInfo item = new BookInfo(new AppData());
        try {
            JSONObject jsonResult = new JSONObject(response);
            JSONObject jContent = jsonResult.getJSONObject("Content");
            item.iconId = jContent.getString("IconId");
            item.phone = jContent.getString("Phone");
            item.userName = jContent.getString("UName");
            item.gender = jContent.getString("Gender");
            item.grade = jContent.getString("Grade");
            item.age = jContent.getString("Age");
            item.address = jContent.getString("Address");
            item.school = jContent.getString("School");
            item.remark = jContent.getString("Remark");
            item.icon = loadImage(item.iconId);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return item;
    }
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
        if (bitmap == null) {
            return null;
        }else{
            return bitmap;
        }
    }

}
