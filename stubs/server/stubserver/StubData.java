/*
 * Stand-in for the app's server (its database): the in-memory state behind StubServer, seeded at
 * start with accounts, posts in the channels the app shows (info, event, training, qa),
 * categories, banners, a start page and the latest app version. Tests read and change it here.
 */
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class StubData {

    public static class Account {
        public int agentId;
        public String account;
        public String password;
        public String nickName;
        public int checks = 1;
        public String clientId;
        public int deviceType;
        public int messageNumber;
        public final List<Map<String, String>> customers = new ArrayList<>();
    }

    /** Serialized as the app's JianghuPostListInfo; transient fields stay on the server. */
    public static class Post {
        public int postId;
        public String channelCode;
        public String title;
        public String excerpt;
        public String category;
        public int[] tags;
        public int topFlag;
        public int isNew;
        public String overlay;
        public String nickName;
        public String avatar;
        public int userOfficial;
        public long creationTime;
        public int viewCount;
        public int replyCount;
        public int favourCount;
        public int shareable = 1;
        public List<Map<String, Object>> attachments = new ArrayList<>();
        public transient String author;
        public transient int categoryId;
        public transient String content;
        public transient int shareCount;
        public transient final Set<String> favouredBy = new LinkedHashSet<>();
        public transient final Map<String, Long> collectedBy = new LinkedHashMap<>();
        public transient final List<String> reportedBy = new ArrayList<>();
    }

    public static class Reply {
        public int replyId;
        public int postId;
        public String author;
        public String content;
        public String repliedId;
        public List<String> images = new ArrayList<>();
        public long creationTime;
    }

    public static class Upload {
        public String name;
        public String fileName;
        public byte[] bytes;
    }

    public final Map<String, Account> accounts = new LinkedHashMap<>();
    public final Map<String, String> tokens = new LinkedHashMap<>();
    public final List<Post> posts = new ArrayList<>();
    public final List<Reply> replies = new ArrayList<>();
    /** Stored files by the name under which /files/ serves them. */
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> categories = new LinkedHashMap<>();
    public final Map<String, List<Map<String, Object>>> banners = new LinkedHashMap<>();
    public final List<String> requestLog = new ArrayList<>();
    public String startPageFile = "start.png";
    public String startPageCommand = "xfx://command/jumpToPost?postId=1";
    public String latestVersion = "5.0.0";
    public int isEnforceUpdate = 0;
    private int nextReplyId = 1;

    StubData() {
        addAccount(1, "13800000000", "123456", "小飞侠");
        addAccount(2, "13900000000", "123456", "江湖客");
        long now = System.currentTimeMillis();
        String[] names = {"产品知识", "销售技巧", "政策解读"};
        List<Map<String, Object>> training = new ArrayList<>();
        for (int i = 0; i < names.length; i++) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("id", i + 1);
            c.put("name", names[i]);
            c.put("iconUrl", "files/start.png");
            training.add(c);
        }
        categories.put("training", training);
        Object[][] channels = {{"info", "资讯", 5}, {"event", "活动", 12}, {"training", "培训", 12}, {"qa", "问答", 5}};
        for (Object[] ch : channels) {
            for (int i = 1; i <= (Integer) ch[2]; i++) {
                Post p = new Post();
                p.postId = posts.size() + 1;
                p.channelCode = (String) ch[0];
                p.title = ch[1] + "第" + i + "期";
                p.excerpt = ch[1] + "内容摘要" + i;
                p.content = ch[1] + "正文" + i;
                p.author = i % 2 == 0 ? "13900000000" : "13800000000";
                p.nickName = accounts.get(p.author).nickName;
                p.userOfficial = p.channelCode.equals("qa") ? 0 : 1;
                p.creationTime = now - (long) p.postId * 3600000L;
                if (p.channelCode.equals("training")) {
                    p.categoryId = (i - 1) % names.length + 1;
                    p.category = names[p.categoryId - 1];
                }
                p.topFlag = i == 1 ? 1 : 0;
                p.tags = i == 2 ? new int[]{2, 3} : new int[0];
                p.attachments.add(attachment("image", "files/start.png"));
                posts.add(p);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Post p : posts((String) ch[0])) {
                if (list.size() < 2) {
                    Map<String, Object> b = new LinkedHashMap<>();
                    b.put("imageUrl", "files/start.png");
                    b.put("postId", p.postId);
                    list.add(b);
                }
            }
            banners.put((String) ch[0], list);
        }
        for (Post p : posts("qa")) {
            if (!p.author.equals("13800000000")) {
                addReply(p, "13800000000", "我来回答" + p.postId, null, new ArrayList<String>());
            }
        }
        accounts.get("13800000000").messageNumber = 3;
        Upload start = new Upload();
        start.name = startPageFile;
        start.fileName = startPageFile;
        start.bytes = java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==");
        files.put(start.name, start);
    }

    static Map<String, Object> attachment(String type, String thumbnail) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("type", type);
        a.put("thumbnail", thumbnail);
        a.put("title", "");
        a.put("duration", 0);
        return a;
    }

    public Account addAccount(int agentId, String account, String password, String nickName) {
        Account a = new Account();
        a.agentId = agentId;
        a.account = account;
        a.password = password;
        a.nickName = nickName;
        accounts.put(account, a);
        return a;
    }

    /** A fresh token for the account, as the web login gives it. */
    public synchronized String issueToken(String account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, account);
        return token;
    }

    public synchronized Account accountOfToken(String token) {
        String account = token == null ? null : tokens.get(token);
        return account == null ? null : accounts.get(account);
    }

    public synchronized Post post(int postId) {
        for (Post p : posts) {
            if (p.postId == postId) {
                return p;
            }
        }
        return null;
    }

    /** A channel's posts, top ones first, then newest first. */
    public synchronized List<Post> posts(String channelCode) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts) {
            if (p.channelCode.equals(channelCode)) {
                list.add(p);
            }
        }
        Collections.sort(list, new Comparator<Post>() {
            @Override
            public int compare(Post a, Post b) {
                if (a.topFlag != b.topFlag) {
                    return b.topFlag - a.topFlag;
                }
                return Long.compare(b.creationTime, a.creationTime);
            }
        });
        return list;
    }

    public synchronized List<Reply> replies(int postId) {
        List<Reply> list = new ArrayList<>();
        for (Reply r : replies) {
            if (r.postId == postId) {
                list.add(r);
            }
        }
        return list;
    }

    /** Stores a reply; the post's author (and the replied-to reply's author) get a new message. */
    public synchronized Reply addReply(Post post, String author, String content, String repliedId, List<String> images) {
        Reply r = new Reply();
        r.replyId = nextReplyId++;
        r.postId = post.postId;
        r.author = author;
        r.content = content;
        r.repliedId = repliedId;
        r.images = images;
        r.creationTime = System.currentTimeMillis();
        replies.add(r);
        post.replyCount++;
        Set<String> notified = new LinkedHashSet<>();
        notified.add(post.author);
        for (Reply other : replies) {
            if (repliedId != null && String.valueOf(other.replyId).equals(repliedId.trim())) {
                notified.add(other.author);
            }
        }
        notified.remove(author);
        for (String account : notified) {
            accounts.get(account).messageNumber++;
        }
        return r;
    }

    public synchronized Post addPost(String author, String channelCode, String title, String content) {
        Post p = new Post();
        p.postId = posts.size() + 1;
        p.channelCode = channelCode;
        p.title = title;
        p.content = content;
        p.excerpt = content.length() > 50 ? content.substring(0, 50) : content;
        p.author = author;
        p.nickName = accounts.get(author).nickName;
        p.creationTime = System.currentTimeMillis();
        p.isNew = 1;
        posts.add(p);
        return p;
    }

    /** Publishes a newer app version, which the next CheckUpdate offers. */
    public synchronized void setLatestVersion(String version, int enforce) {
        latestVersion = version;
        isEnforceUpdate = enforce;
    }

    public synchronized int countRequests(String path) {
        return Collections.frequency(requestLog, path);
    }
}
