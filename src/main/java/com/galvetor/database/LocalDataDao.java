/*
 * Reads and writes locally stored users, notices, chat lines, user IDs and version numbers over
 * the connection inherited from DatabaseManager, so open() must have run first. Most methods catch
 * every exception, print it and return a default such as -1, an empty list, empty strings or null,
 * which leaves callers unable to tell an error from no data. deleteTalkContent and saveDbVersion
 * let exceptions through. Rows are copied into NoticeItem, UserProfile and ChatMessage objects
 * column by column.
 */
package com.galvetor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.galvetor.R;
import com.galvetor.AppData;
import com.galvetor.UserProfile;
import com.galvetor.NoticeItem;
import com.galvetor.chat.ChatMessage;
import com.galvetor.net.AppUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class LocalDataDao extends DatabaseManager {
    public LocalDataDao(Context context) {
        super(context);
    }

    /**
     * Returns the row ID that saveUserId assigned to uid, or -1 when uid is not stored or the
     * query fails.
     */
    public int findUserId(String uid) {
        int result = -1;
        try {
            Cursor cur = getDatabase().rawQuery("SELECT  ID FROM USERID WHERE UID= ? LIMIT 1", new String[]{uid});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    result = cur.getInt(cur.getColumnIndex("ID"));
                    break;
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
    /**
     * Returns the notices of one user with one type, in table order. loginName is bound as a
     * parameter, while the int type is written into the SQL text. The items' loginName and dt
     * fields are left unset.
     */
    public ArrayList getNoticesByType(String loginName, int noticeType) {
        ArrayList list = new ArrayList();

        try {
            StringBuilder query = new StringBuilder();
            query.append("SELECT ID, noticeType, title, msg, sendTime, dt, favorite  , read");
            query.append(" FROM NOTICE WHERE loginName=?").append(" AND noticeType=").append(noticeType);
            Cursor cur = getDatabase().rawQuery(query.toString(), new String[]{loginName});

            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    NoticeItem notice = new NoticeItem(new AppData());
                    notice.id = cur.getInt(cur.getColumnIndex("ID"));
                    notice.noticeType = cur.getInt(cur.getColumnIndex("noticeType"));
                    notice.title = cur.getString(cur.getColumnIndex("title"));
                    notice.msg = cur.getString(cur.getColumnIndex("msg"));
                    notice.sendTime = cur.getString(cur.getColumnIndex("sendTime"));
                    notice.favorite = cur.getInt(cur.getColumnIndex("favorite"));
                    notice.read = cur.getInt(cur.getColumnIndex("read"));
                    list.add(notice);
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * The keyword is wrapped in % for a substring match on msg, so any % or _ inside it also acts
     * as a LIKE wildcard. Unlike the other notice readers, this one also fills loginName, because
     * it selects every column.
     */
    public ArrayList searchNotices(String keyword, String loginName) {
        String sql = "SELECT * FROM NOTICE WHERE msg like ? AND loginName=?";
        ArrayList list = new ArrayList();
        try {
            Cursor cur = getDatabase().rawQuery(sql, new String[]{"%" + keyword + "%", loginName});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    NoticeItem notice = new NoticeItem(new AppData());
                    notice.id = cur.getInt(cur.getColumnIndex("ID"));
                    notice.loginName = cur.getString(cur.getColumnIndex("loginName"));
                    notice.noticeType = cur.getInt(cur.getColumnIndex("noticeType"));
                    notice.title = cur.getString(cur.getColumnIndex("title"));
                    notice.msg = cur.getString(cur.getColumnIndex("msg"));
                    notice.sendTime = cur.getString(cur.getColumnIndex("sendTime"));
                    notice.favorite = cur.getInt(cur.getColumnIndex("favorite"));
                    notice.read = cur.getInt(cur.getColumnIndex("read"));
                    list.add(notice);
                }
            }
            cur.close();

        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * Returns a map with keys strDT and content for the newest row (highest ID) between the two
     * users. Both values stay empty strings when there is no row or reading fails.
     */
    public Map getLastTalk(int loginID, int toWhoId) {
        String realDate = "";
        String lastContent = "";

        Map result = new HashMap();
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT strDT, content FROM TALKCONTENT");
            sql.append(" WHERE loginID=").append(loginID).append(" AND toWhoID=").append(toWhoId);
            sql.append(" ORDER BY ID DESC LIMIT 1");

            Cursor cur = getDatabase().rawQuery(sql.toString(), null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    realDate = cur.getString(cur.getColumnIndex("strDT")).trim();
                    lastContent = cur.getString(cur.getColumnIndex("content")).trim();

                    // Keeps only the text before the first space. A value made of a date part and
                    // a time part separated by a space keeps just the date part.
                    if (realDate.indexOf(" ") != -1) {

                        realDate = realDate.substring(0, realDate.indexOf(" "));
                    }

                    // Shortens long previews. A 14-character message becomes its first 10
                    // characters plus "...", which is 13 characters in all.
                    if (lastContent.length() > 10) {
                        lastContent = lastContent.substring(0, 10) + "...";
                    }
                    break;
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        result.put("strDT", realDate);
        result.put("content", lastContent);

        return result;
    }

    /**
     * Removes one notice by its row ID; a missing ID deletes nothing.
     */
    public void deleteNotice(int noticeID) {
        try {
            getDatabase().execSQL("DELETE FROM NOTICE  WHERE ID=" + noticeID);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Acts as an upsert keyed on loginName. If any row matches, one UPDATE rewrites the password,
     * type and auto-login flag of every row with that name. The loop runs only once. With no
     * match, a new row is inserted.
     */
    public void saveUserInfo(UserProfile user) {
        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM USERINFO WHERE loginName=? ORDER BY ID ASC");
            Cursor cur = getDatabase().rawQuery(sql.toString(), new String[]{user.loginName});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    getDatabase().execSQL("UPDATE USERINFO SET  loginPwd=? , loginType=? , AutoLogin=? WHERE loginName=? ",
                            new Object[]{user.loginPwd, user.loginType, user.autoLogin, user.loginName});
                    break;
                }
            } else {
                getDatabase().execSQL(" insert into USERINFO(loginName,loginPwd,loginType, AutoLogin) values(?,?,?, ?) ",
                        new Object[]{user.loginName, user.loginPwd, user.loginType, user.autoLogin});
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores sendTime twice: once as text, and once in dt as whatever AppUtil.parseDate returns
     * for it. ID is assigned by SQLite.
     */
    public void saveNotice(NoticeItem notice) {
        try {
            getDatabase().execSQL("INSERT INTO NOTICE( loginName , noticeType,  title,msg,  sendTime,  dt,  favorite,  read) values (? , ? , ? , ? ,? ,? ,?  ,?)",
                    new Object[]{notice.loginName, notice.noticeType, notice.title, notice.msg, notice.sendTime,
                            AppUtil.parseDate(notice.sendTime), notice.favorite, notice.read});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The map must hold the keys whoChat, content, dt, strDT, showTime, loginID and toWhoID. dt
     * and strDT must be non-null because toString is called on them; a missing one throws, which
     * is caught, and then nothing is inserted. dt is parsed with the pattern yyyy-MM-dd HH:mm:ss.
     */
    public void saveTalkContent(Map map) {
        try {
            getDatabase().execSQL("INSERT INTO TALKCONTENT( whoChat   ,  content  ,   dt ,  strDT,  showTime, loginID  , toWhoID ) values ( ? , ? , ? ,? ,  ? , ? ,? )",
                    new Object[]{map.get("whoChat"), map.get("content"), AppUtil.parseDateWithFormat(map.get("dt").toString(), "yyyy-MM-dd HH:mm:ss"), map.get("strDT").toString()
                            , map.get("showTime"), map.get("loginID"), map.get("toWhoID")});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the user's notices with read=0, capped for display, so 150 unread gives 99. It
     * returns -1 only when the query fails, because count(*) always yields one row.
     */
    public int getUnreadCount(String loginName) {
        int count = -1;
        try {
            Cursor cur = getDatabase().rawQuery("SELECT  count(*) FROM NOTICE WHERE loginName= ? AND read=0", new String[]{loginName});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    count = cur.getInt(0);
                    break;
                }
                cur.close();

                if (count > 99) {
                    count = 99;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


        return count;
    }

    /**
     * Builds the conversation in insertion order (ascending ID). The result is empty on no rows or
     * on error.
     */
    public LinkedList getChatMessages(int loginID, int toWhoID) {
        LinkedList list = new LinkedList();

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT * FROM TALKCONTENT");
            sql.append(" WHERE loginID=").append(loginID).append(" AND toWhoID=").append(toWhoID);
            sql.append(" ORDER BY ID ASC");
            Cursor cur = getDatabase().rawQuery(sql.toString(), null);

            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    boolean showTime = false;
                    if (cur.getInt(cur.getColumnIndex("showTime")) == 1) {
                        showTime = true;
                    }
                    String dt = cur.getString(cur.getColumnIndex("strDT"));
                    // Drops the part after the last colon, so a time ending 12:30:45 is shown as
                    // 12:30.
                    if (dt.lastIndexOf(":") != -1) {
                        dt = dt.substring(0, dt.lastIndexOf(":"));
                    }
                    // A row whose sender equals loginID is the local user's line (me drawable,
                    // type 0). Any other sender gets the you drawable and type 1.
                    if (cur.getInt(cur.getColumnIndex("whoChat")) == loginID) {
                        list.add(new ChatMessage(cur.getString(cur.getColumnIndex("content"))
                                , R.drawable.me, dt, 0, showTime));
                    } else {
                        list.add(new ChatMessage(cur.getString(cur.getColumnIndex("content"))
                                , R.drawable.you, dt, 1, showTime));
                    }
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * Deletes every chat row sent to whoChatID, for all loginID values. There is no try block, so
     * SQL errors reach the caller.
     */
    public void deleteTalkContent(int whoChatID) {
        getDatabase().execSQL("DELETE FROM TALKCONTENT WHERE toWhoID=" + whoChatID);
    }

    /**
     * Returns all notices of one user in table order, since there is no ORDER BY. loginName and dt
     * on the items are left unset.
     */
    public ArrayList getNotices(String loginName) {
        ArrayList list = new ArrayList();

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT ID, noticeType, title, msg, sendTime, dt, favorite, read ");
            sql.append("FROM NOTICE WHERE loginName=?");

            Cursor cur = getDatabase().rawQuery(sql.toString(), new String[]{loginName});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    NoticeItem notice = new NoticeItem(new AppData());
                    notice.id = cur.getInt(cur.getColumnIndex("ID"));
                    notice.noticeType = cur.getInt(cur.getColumnIndex("noticeType"));
                    notice.title = cur.getString(cur.getColumnIndex("title"));
                    notice.msg = cur.getString(cur.getColumnIndex("msg"));
                    notice.sendTime = cur.getString(cur.getColumnIndex("sendTime"));
                    notice.favorite = cur.getInt(cur.getColumnIndex("favorite"));
                    notice.read = cur.getInt(cur.getColumnIndex("read"));
                    list.add(notice);
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Writes the given favorite value for one notice ID; getFavoriteNotices later selects only
     * rows where it is 1.
     */
    public void setFavorite(int favorite, int id) {
        try {
            getDatabase().execSQL("UPDATE NOTICE SET  favorite=" + favorite + " WHERE ID=" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True if any stored user, not only the last one to log in, has AutoLogin=1. The loop stops at
     * the first match.
     */
    public boolean hasAutoLogin() {
        boolean result = false;
        try {
            Cursor cur = getDatabase().rawQuery("SELECT AutoLogin FROM USERINFO ORDER BY ID ASC", null);
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    if (cur.getInt(cur.getColumnIndex("AutoLogin")) == 1) {
                        result = true;
                        break;
                    }
                }
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns the lowest-ID user with AutoLogin=1, or null when none exists or the query fails.
     * autoLogin is set to 1 directly because the WHERE clause already guarantees it.
     */
    public UserProfile getAutoLoginUser() {
        try {
            UserProfile user = null;
            Cursor cur = getDatabase().rawQuery("SELECT loginName, loginPwd, loginType FROM USERINFO WHERE AutoLogin=1 ORDER BY ID ASC", null);

            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    user = new UserProfile(new AppData());
                    user.loginName = cur.getString(cur.getColumnIndex("loginName"));
                    user.loginPwd = cur.getString(cur.getColumnIndex("loginPwd"));
                    user.loginType = cur.getInt(cur.getColumnIndex("loginType"));
                    user.autoLogin = 1;
                    break;
                }
            }
            cur.close();
            return user;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same mapping as getNotices, limited to rows with favorite=1.
     */
    public ArrayList getFavoriteNotices(String loginName) {
        ArrayList list = new ArrayList();

        try {
            StringBuilder sql = new StringBuilder();
            sql.append("SELECT ID, noticeType, title, msg, sendTime, dt , favorite, read ");
            sql.append("FROM NOTICE WHERE favorite=1 AND loginName=?");

            Cursor cur = getDatabase().rawQuery(sql.toString(), new String[]{loginName});
            if (cur.getCount() > 0) {
                while (cur.moveToNext()) {
                    NoticeItem notice = new NoticeItem(new AppData());
                    notice.id = cur.getInt(cur.getColumnIndex("ID"));
                    notice.noticeType = cur.getInt(cur.getColumnIndex("noticeType"));
                    notice.title = cur.getString(cur.getColumnIndex("title"));
                    notice.msg = cur.getString(cur.getColumnIndex("msg"));
                    notice.sendTime = cur.getString(cur.getColumnIndex("sendTime"));
                    notice.favorite = cur.getInt(cur.getColumnIndex("favorite"));
                    notice.read = cur.getInt(cur.getColumnIndex("read"));
                    list.add(notice);
                }
            }
            cur.close();


        } catch (Exception e) {
            e.printStackTrace();
        }


        return list;
    }

    /**
     * Writes the read flag for one notice ID; getUnreadCount counts only rows where it is 0.
     */
    public void setRead(int read, int id) {
        try {
            getDatabase().execSQL("UPDATE NOTICE SET  read=" + read + " WHERE ID=" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The UID column has no unique constraint, so this lookup is what keeps each UID to one row
     * and lets findUserId return a single ID.
     */
    public void saveUserId(String userID) {
        try {
            Cursor cur = getDatabase().rawQuery("SELECT UID FROM USERID WHERE UID= ? ", new String[]{userID});
            if (cur.getCount() == 0) {
                getDatabase().execSQL("INSERT INTO USERID( UID  ) values ( ? )", new Object[]{userID});
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Compares nowTime with the newest chat row across all conversations. It returns true when no
     * chat exists and false when parsing fails.
     */
    public boolean isOneMinutePassed(String nowTime) {
        boolean result = true;

        try {
            Cursor cur = getDatabase().rawQuery("SELECT  strDT FROM TALKCONTENT ORDER BY ID DESC  LIMIT 1", null);
            if (cur.getCount() > 0) {
                cur.moveToNext();
                String oldTime = cur.getString(cur.getColumnIndex("strDT"));
                cur.close();
                // parse reads only up to the minutes and ignores any trailing seconds. A stored
                // time ending 10:05:59 and a now ending 10:06:00 therefore differ by one minute,
                // which gives true.
                SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm");

                Date d1 = df.parse(oldTime);
                Date d2 = df.parse(nowTime);

                // Integer division truncates toward zero, so any gap under a minute gives 0. A
                // nowTime earlier than the stored time gives a negative value, and the result is
                // false.
                int diffMinute = (int) ((d2.getTime() - d1.getTime()) / (60 * 1000));

                if (diffMinute >= 1) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                cur.close();
            }
        } catch (Exception e) {
            result = false;
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Appends a new row on every call and never replaces the old ones; exceptions reach the
     * caller.
     */
    public void saveDbVersion(String number) {
        //将数据库版本号填写到表中
        ContentValues values = new ContentValues();
        values.put("versionNumber", number);//数据库版本
        getDatabase().insert("DBVERSION", null, values);
    }
}
