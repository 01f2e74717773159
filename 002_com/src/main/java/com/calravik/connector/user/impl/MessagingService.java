/*
 * Forwards user feedback, with an optional file attachment, to a remote user service. When the
 * service starts it caches the facades, and sendFeedback later takes the current session user id
 * from them. An attachment is first checked for existence and size, then read fully into memory by
 * readFile and sent with its file name alongside the text, contacts and subject. Remote failures
 * are logged and rethrown as MessagingException.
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

import lombok.val;

public class MessagingService extends AbstractService implements Messaging {

	public MessagingService(ServiceEnvironment environment) {
		super(environment);
	}

	/**
	 * Caches the facades once at start; sendFeedback reads this field, so it must not be called
	 * before onStart has run.
	 */
	@Override
	protected void onStart() {
		facades = getFacades();
	}

	@Override
	public void sendFeedback(String text, String contacts, String mailSubject, File fileAttachment) throws MessagingException {
		final int flag = UserManagementService.flag;
		Preconditions.checkArgument(fileAttachment == null || fileAttachment.exists(), MESSAGES[1], fileAttachment);
		byte[] attachment = null;
		String attachmentName = null;
		if (fileAttachment != null) {
			// The limit comes from the system property named by MESSAGES[3], defaulting to 50 *
			// 1024 * 1024 = 52,428,800 bytes when the property is absent or not a number, and is
			// capped at Integer.MAX_VALUE so the size fits the int buffer length used below.
			val maxAttachmentSize = Math.min(Integer.MAX_VALUE, Long.getLong(MESSAGES[3], 50*1024*1024));
			val attachmentSize = fileAttachment.length();
			Preconditions.checkArgument(attachmentSize <= maxAttachmentSize, MESSAGES[0], attachmentSize, maxAttachmentSize);
			// The cast cannot truncate because the check above bounds the size by at most
			// Integer.MAX_VALUE.
			attachment = readFile(fileAttachment, (int)attachmentSize);
			attachmentName = fileAttachment.getName();
		}
		// A new remote object is obtained for each feedback call rather than kept in a field.
		final UserRemote user = getTransportProxy().createRemoteObject(UserHome.class);
		try {
			user.sendFeedbackToSupport(facades.getCurrentSessionUserId(), text, contacts, mailSubject, attachment, attachmentName);
		} catch (RemoteException e) {
			// The log and exception message include the feedback text, contacts, subject and
			// attachment path, formatted with the MESSAGES[2] template.
			val message = String.format(MESSAGES[2], text, contacts, mailSubject, fileAttachment);
			logger.error(message, e);
			throw new MessagingException(message, e);
		}
		if (flag != 0) {
			AbstractService.z = !AbstractService.z;
		}
	}

	/**
	 * Allocates a buffer of the expected size and fills it with one read call; if fewer bytes
	 * arrive only a warning is logged and the rest of the buffer stays zero. A file that vanished
	 * after the existence check surfaces as IllegalArgumentException, and other I/O errors as
	 * MessagingException.
	 */
	private byte[] readFile(File file, int fileSize) throws MessagingException {
		val fileContent = new byte[fileSize];
		try (val input = new FileInputStream(file)) {
			var offset = input.read(fileContent);
			if (offset != fileSize) logger.warn(MESSAGES[6], offset, fileSize);
		} catch (FileNotFoundException e) {
			throw new IllegalArgumentException(MESSAGES[5] + file, e);
		} catch (IOException e) {
			throw new MessagingException(MESSAGES[4] + file, e);
		}
		return fileContent;
	}

	// Unmasks the stored message strings.
	private static char[] toChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length < 2) {
			chars[0] ^= 0x19;
		}
		return chars;
	}

	/**
	 * XORs each character with a five-entry key picked by its position modulo 5, so positions 0
	 * and 5 share a key, and returns the interned result.
	 */
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 25;
					break;
				case 1:
					key = 52;
					break;
				case 2:
					key = 37;
					break;
				case 3:
					key = 51;
					break;
				default:
					key = 25;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}


	private Facades facades;
	/**
	 * Built once during class initialization; each index is used as a message or format template
	 * by the methods above.
	 */
	private static final String[] MESSAGES = {decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars("")),
			decode(toChars(""))};
}
