/*
 * Event carrying three Strings for a comment action: a post id, a replied id and a nickname. All
 * three can be changed after construction.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.eventbus;

public class MakeCommentFunctionEvent {
    /**
     * The fields are package-private, so any code in this package can read or write them without
     * the accessors.
     */
    String postId;
    String repliedId;
    String nickName;
    /**
     * All three parameters are Strings, so passing them in the wrong order still compiles. Keep
     * the order postId, repliedId, nickName.
     */
    public MakeCommentFunctionEvent(String postId,String repliedId,String nickName){
        this.postId = postId;
        this.repliedId = repliedId;
        this.nickName = nickName;
    }
    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
    }

    public String getRepliedId() {
        return repliedId;
    }

    public void setRepliedId(String repliedId) {
        this.repliedId = repliedId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
