package fip.customers.common;

import java.util.Date;
import java.util.Locale;

public interface IUserInfo extends IUser {

  Date getCreationDate();

  String getAllowedIP();

  Locale getLocale();

  String getTitle();

  String getFirstName();

  String getMiddleName();

  String getLastName();

  String getEmail();

  /**
   * The doc examples show expected formatting, not fixed output.
   */
  boolean isGloballyRegistered();

  /**
   * @return "Abba, Baba, Ganosh"
   */
  String getFullName();

  /**
   * @return "Abba, Baba (id=145)"
   */
  String getUserReportInfo();

  /**
   * @param namePattern e.g. "$LN, $FN, @id"
   * @return "Abba, Baba (id=145)"
   */
  String getUserReportInfo(String namePattern);

}
