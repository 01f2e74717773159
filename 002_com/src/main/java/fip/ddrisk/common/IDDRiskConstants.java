/*
 * Names for the DDRisk log file, JMS topic and data source.
 */
package fip.ddrisk.common;

public interface IDDRiskConstants {
  public static final String LOG_FILE_NAME = "DDRisk";

  public static final String DDRISK_TOPIC_JNDI_NAME = "weblogic.fip.jms.NetPositionTopic";

  /**
   * Can be overridden with the system property fip.ddrisk.DataSource, which is read once when the
   * interface is initialized.
   */
  public static final String DATA_SOURCE_JNDI_NAME =
      System.getProperty("fip.ddrisk.DataSource", "FIP3DdRiskDataSource");
}
