package org.apache.logging.log4j.core.example;

import com.hundsun.jrescloud.common.log.bizerr.BizerrLogInfo;
import com.hundsun.jrescloud.common.util.ExceptionUtils;
import com.hundsun.jrescloud.common.util.JsonUtils;

import java.sql.SQLException;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.util.LogInfoUtil;

/**
 * Does the host application's part: log4j loads the plug-ins from log4j2-example.xml, the
 * application sets its log properties and logs an info line, a business error and the error
 * records that its error log parses.
 */
public final class BizLogExample {

    public static void main(String[] args) throws Exception {
        System.setProperty("log4j2.configurationFile", "log4j2-example.xml");
        System.setProperty("app.name", "demo-app");
        System.setProperty("app.log.bizerr.mode", "all");
        System.setProperty("app.log.syserr.mode", "all");

        LogInfoUtil.appendLogProperty("user", "u1");
        LogInfoUtil.appendLogProperty("order", "42");
        LogManager.getLogger("demo").info("order {} accepted", 42);

        IllegalStateException refused = new IllegalStateException("stock too low");
        LogManager.getLogger("bizerr").error("order 42 refused", refused);

        BizerrLogInfo bizerr = new BizerrLogInfo();
        bizerr.setErrorInfo("order 42 refused");
        bizerr.setExceptionStack(ExceptionUtils.parseExceptionToString(refused));
        Logger allerr = LogManager.getLogger("allerr");
        allerr.error(bizerr.toString());
        allerr.error(JsonUtils.getObjectMapper().writeValueAsString(Map.of("type", "4", "errorInfo", "database down",
                "exceptionStack", ExceptionUtils.parseExceptionToString(new SQLException("connection refused")))));
    }
}
