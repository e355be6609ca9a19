/*
 * Response model for an agent lookup: the inherited ResultCode part plus one nested AgentEntity
 * holding the agent's record. Values pass through plain getters and setters with no checks or
 * conversion. Whatever a setter receives, the matching getter returns unchanged.
 */
package com.solvevex.client.xiaofeixia.xiaofeixia.entity;

public class Agent extends ResultCode {

    /**
     * Null until setAgent is called. getAgent returns it as is, so callers must handle null.
     */
    private AgentEntity agent;

    public void setAgent(AgentEntity agent) {
        this.agent = agent;
    }

    public AgentEntity getAgent() {
        return agent;
    }

    /**
     * Flat record of one agent. The int fields read 0 and the Object fields read null until they
     * are set. Nothing in the class ties one field to another, so each may be set or left empty on
     * its own.
     */
    public static class AgentEntity {
        /**
         * agentId, checks and gid are primitive ints. A value that was never set reads as 0 and
         * cannot be told apart from a real 0.
         */
        private int agentId;
        private int checks;
        /**
         * Most fields are typed Object, so they accept a value of any type. Code reading them must
         * check the runtime type before casting. A null means the field was never set or was set
         * to null.
         */
        private Object groupType;
        /**
         * account is the only String field, so it is the only one callers can read as text without
         * a cast.
         */
        private String account;
        private Object username;
        private Object nickName;
        private Object mobile;
        private Object password;
        private Object salt;
        private Object avatar;
        private Object credit;
        private Object topics;
        private Object replies;
        private Object notices;
        private Object follows;
        private Object favorites;
        private Object messagesUnread;
        private Object regtime;
        private Object lastlogin;
        private Object lastpost;
        private int gid;
        private Object ip;
        private Object isActive;

        /**
         * Each setter stores its argument by plain assignment. For Object and String fields the
         * reference itself is kept, not a copy, and nothing is validated.
         */
        public void setAgentId(int agentId) {
            this.agentId = agentId;
        }

        public void setChecks(int checks) {
            this.checks = checks;
        }

        public void setGroupType(Object groupType) {
            this.groupType = groupType;
        }

        public void setAccount(String account) {
            this.account = account;
        }

        public void setUsername(Object username) {
            this.username = username;
        }

        public void setNickName(Object nickName) {
            this.nickName = nickName;
        }

        public void setMobile(Object mobile) {
            this.mobile = mobile;
        }

        public void setPassword(Object password) {
            this.password = password;
        }

        public void setSalt(Object salt) {
            this.salt = salt;
        }

        public void setAvatar(Object avatar) {
            this.avatar = avatar;
        }

        public void setCredit(Object credit) {
            this.credit = credit;
        }

        public void setTopics(Object topics) {
            this.topics = topics;
        }

        public void setReplies(Object replies) {
            this.replies = replies;
        }

        public void setNotices(Object notices) {
            this.notices = notices;
        }

        public void setFollows(Object follows) {
            this.follows = follows;
        }

        public void setFavorites(Object favorites) {
            this.favorites = favorites;
        }

        public void setMessagesUnread(Object messagesUnread) {
            this.messagesUnread = messagesUnread;
        }

        public void setRegtime(Object regtime) {
            this.regtime = regtime;
        }

        public void setLastlogin(Object lastlogin) {
            this.lastlogin = lastlogin;
        }

        public void setLastpost(Object lastpost) {
            this.lastpost = lastpost;
        }

        public void setGid(int gid) {
            this.gid = gid;
        }

        public void setIp(Object ip) {
            this.ip = ip;
        }

        public void setIsActive(Object isActive) {
            this.isActive = isActive;
        }

        /**
         * Each getter returns the stored value or reference directly. A caller that changes a
         * mutable object it gets back also changes the object this entity holds.
         */
        public int getAgentId() {
            return agentId;
        }

        public int getChecks() {
            return checks;
        }

        public Object getGroupType() {
            return groupType;
        }

        public String getAccount() {
            return account;
        }

        public Object getUsername() {
            return username;
        }

        public Object getNickName() {
            return nickName;
        }

        public Object getMobile() {
            return mobile;
        }

        public Object getPassword() {
            return password;
        }

        public Object getSalt() {
            return salt;
        }

        public Object getAvatar() {
            return avatar;
        }

        public Object getCredit() {
            return credit;
        }

        public Object getTopics() {
            return topics;
        }

        public Object getReplies() {
            return replies;
        }

        public Object getNotices() {
            return notices;
        }

        public Object getFollows() {
            return follows;
        }

        public Object getFavorites() {
            return favorites;
        }

        public Object getMessagesUnread() {
            return messagesUnread;
        }

        public Object getRegtime() {
            return regtime;
        }

        public Object getLastlogin() {
            return lastlogin;
        }

        public Object getLastpost() {
            return lastpost;
        }

        public int getGid() {
            return gid;
        }

        public Object getIp() {
            return ip;
        }

        public Object getIsActive() {
            return isActive;
        }
    }
}
