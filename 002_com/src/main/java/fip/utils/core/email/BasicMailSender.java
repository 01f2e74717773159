package fip.utils.core.email;

/**
 * Sends one mail to a fixed set of recipients.
 */
public interface BasicMailSender {

    void send(String subject, String body);
}
