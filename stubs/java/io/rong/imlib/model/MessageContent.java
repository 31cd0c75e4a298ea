// Stand-in for the IM cloud SDK (io.rong.*), which no registry serves: the body of a message, with
// the sender's user info when the sender attached it.
package io.rong.imlib.model;

public abstract class MessageContent {
    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
