/*
 * Sends a feedback message to support through the remote user service. An optional file is read
 * fully into memory and sent with its name. The facades reference is captured in onStart, so
 * sendFeedback must only be called after the service has started. File problems are reported as
 * IllegalArgumentException, and remote failures as MessagingException.
 */
package com.calravik.connector.user.impl;

import com.calravik.connector.core.AbstractService;
import com.calravik.connector.core.Facades;
import com.calravik.connector.core.ServiceEnvironment;
import com.calravik.connector.user.Messaging;
import com.calravik.connector.user.common.MessagingException;
import com.google.common.base.Preconditions;

import fip.customers.etier.user.UserHome;
import fip.customers.etier.user.UserRemote;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.rmi.RemoteException;

import javax.annotation.Nullable;

public class MessagingImpl extends AbstractService implements Messaging {

    private Facades facades;

    public MessagingImpl(ServiceEnvironment env) {
        super(env);
    }

    @Override
    protected void onStart() {
        // sendFeedback uses this field for the current session's user id. Before onStart runs it
        // is null.
        this.facades = getFacades();
    }

    @Override
    public void sendFeedback(String subject, String body, @Nullable String responseEmail, @Nullable File attachment)
            throws MessagingException {

        // A null attachment is allowed. A non-null file that does not exist is rejected before any
        // reading.
        Preconditions.checkArgument(attachment == null || attachment.exists(), "file %s does not exist", attachment);

        // Both stay null when there is no attachment, and are passed to the remote call as null.
        byte[] fileContents = null;
        String fileName = null;
        if (attachment != null) {
            // byte[] не может быть больше Integer.MAX
            long fileLengthLimit = Math.min(Integer.MAX_VALUE, Long.getLong("fip.fxco.file.length", 50 * 1024 * 1024));
            // The limit is read from the system property "fip.fxco.file.length", with a default of
            // 52428800 (50 * 1024 * 1024). Any larger setting is capped at Integer.MAX_VALUE, so
            // after the check below the cast to int cannot overflow. For example, a setting of
            // 3000000000 becomes 2147483647.
            long fileLength = attachment.length();
            Preconditions.checkArgument(fileLength <= fileLengthLimit,
                    "Can not send file with length %s  should be less than %s", fileLength, fileLengthLimit);
            fileContents = readFile(attachment, (int) fileLength);
            fileName = attachment.getName();
        }

        // The file is read before this point, so an oversized or unreadable attachment fails
        // without any remote object being created.
        UserRemote userService = (UserRemote) getTransportProxy().createRemoteObject(UserHome.class);

        try {
            userService.sendFeedbackToSupport(facades.getCurrentSessionUserId(), subject, body, responseEmail,
                    fileContents, fileName);
        } catch (RemoteException e) {
            // The message repeats the subject, body, email and file path, so the logged error and
            // the thrown MessagingException both show what was being sent.
            String errorMessage = String.format("can not send feedback \"%s\" \"%s\" \"%s\" \"%s\"", subject, body,
                    responseEmail, attachment);
            logger.error(errorMessage, e);
            throw new MessagingException(errorMessage, e);
        }
    }

    private byte[] readFile(File attachment, int fileLength) throws MessagingException {
        // The buffer is sized from the length checked by the caller, and the stream is closed by
        // try-with-resources.
        byte[] fileContents = new byte[fileLength];
        try (FileInputStream fileInputStream = new FileInputStream(attachment)) {
            int read = fileInputStream.read(fileContents);
            if (read != fileLength) {
                logger.warn(" readFile {} should be {}", read, fileLength);
            }
        } catch (FileNotFoundException e) {
            // A missing file is mapped to the unchecked IllegalArgumentException, matching the
            // existence precondition. Other I/O errors become the checked MessagingException.
            throw new IllegalArgumentException("Can not find file " + attachment, e);
        } catch (IOException e) {
            throw new MessagingException("Can not readFile file " + attachment, e);
        }
        return fileContents;
    }
}
