package com.calravik.connector.order.place.impl;

import com.calravik.connector.core.concurrent.CommandExecutor;
import com.calravik.connector.core.concurrent.AbstractCommand;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("HardCodedStringLiteral")
class aW implements Thread.UncaughtExceptionHandler {

  final OrderThreadPool owner;
  private static final String [] strings = { decode(toChars("")), decode(toChars("")) };

  /**
   * Creates an instance of the handler.
   *
   * @param owner owner of this exception catcher.
   */
  private aW( OrderThreadPool owner ) {
    this.owner = owner;
  }

  // entry point for the owner; the second argument is ignored
  aW( final OrderThreadPool owner, final aV unused ) {
    this(owner);
  }

  /**
   * Drops the failed worker thread and resubmits the commands taken from
   * the owner's queue for execution.
   *
   * @param thread thread that caused exception.
   * @param throwable the exception itself.
   */
  @Override
  public void uncaughtException( final Thread thread, final Throwable throwable ) {
    OrderThreadPool._access$300().error(strings[1], thread, throwable);
    final List<AbstractCommand> processedCommands = new LinkedList<AbstractCommand>();
    synchronized( owner ) {
      final OrderThreadPool.PooledThread worker = (OrderThreadPool.PooledThread)thread;
      OrderThreadPool._access$1700(owner).remove(thread);
      while( !OrderThreadPool.PooledThread._access$200(worker).isEmpty() ) {
        processedCommands.add((AbstractCommand) OrderThreadPool.PooledThread._access$200(worker).removeFirst());
      }
    }
    if( !processedCommands.isEmpty() ) {
      OrderThreadPool._access$300().info(strings[0], processedCommands.size());
      for( final AbstractCommand command : processedCommands ) {
        owner.execute(command, CommandExecutor.getInstance());
      }
    }
  }

  private static char [] toChars(String str) {
    final char[] chars = str.toCharArray();
    if (chars.length < 2) {
      chars[0] = (char) (chars[0] ^ 124);
    }
    return chars;
  }

  private static String decode(char[] chars) {
    for (int i = 0, length = chars.length; i < length; i++) {
      final char c = chars[i];
      switch(i % 5) {
        case 0: chars[i] = (char) (c ^ 117); break;
        case 1: chars[i] = (char) (c ^ 80); break;
        case 2: chars[i] = (char) (c ^ 84); break;
        case 3: chars[i] = (char) (c ^ 92); break;
        default: chars[i] = (char) (c ^ 124);
      }
    }
    return new String(chars).intern();
  }
}
