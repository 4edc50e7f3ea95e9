/*
 * Returns the absolute value of a fresh random UUID's hash, used for notification ids and
 * pending-intent request codes.
 */
package dorlara.com.ihnuzarx.vetlist.notification;

import java.util.UUID;

public class NotificationIdGenerator {
  public static int next() {
    return Math.abs(UUID.randomUUID().hashCode());
  }
}
