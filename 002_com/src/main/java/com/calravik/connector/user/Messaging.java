package com.calravik.connector.user;

import com.calravik.connector.Service;
import com.calravik.connector.user.common.MessagingException;

import java.io.File;

import javax.annotation.Nullable;

public interface Messaging extends Service {

    /**
     * Send feedback to support. The maximum size of attached file could be set via system variable "fip.fxco.file.length",
     * otherwise 50 mb
     */
    void sendFeedback(String subject, String body, @Nullable String responseEmail, @Nullable File attachment) throws MessagingException;
}
