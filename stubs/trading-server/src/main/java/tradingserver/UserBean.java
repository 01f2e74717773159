/*
 * Part of the stand-in for the trading server (stubs/trading-server): the bean behind
 * fip.customers.etier.user.UserRemote, only the methods the connector calls.
 */
package tradingserver;

/**
 * The support mailbox: the feedback users send, kept and shown on the server's console.
 */
public final class UserBean {

    /**
     * A feedback as the connector sends it: the interface names its fields sender name, title,
     * subject and platform.
     */
    public static final class Feedback {
        public final long userId;
        public final String subject;
        public final String body;
        public final String responseEmail;
        public final byte[] attachment;
        public final String attachmentName;

        Feedback(long userId, String subject, String body, String responseEmail, byte[] attachment,
                 String attachmentName) {
            this.userId = userId;
            this.subject = subject;
            this.body = body;
            this.responseEmail = responseEmail;
            this.attachment = attachment;
            this.attachmentName = attachmentName;
        }
    }

    private final TradingServer server;

    UserBean(TradingServer server) {
        this.server = server;
    }

    public void sendFeedbackToSupport(long userId, String subject, String body, String responseEmail,
                                      byte[] attachment, String attachmentName) {
        server.supportMailbox.add(new Feedback(userId, subject, body, responseEmail, attachment, attachmentName));
        System.out.println("Feedback from user " + userId + " (reply to " + responseEmail + "): " + subject
                + (attachment == null ? "" : ", attached " + attachmentName + " (" + attachment.length + " bytes)"));
    }
}
