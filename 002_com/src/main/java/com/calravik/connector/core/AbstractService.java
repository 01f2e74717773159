/*
 * Gives connector services a common lifecycle, logging helpers and access to their shared
 * environment. start, stop, suspend and resume are synchronized on the service and drive two
 * flags, isStarted and isRunning, calling the onStart, onStop, onSuspend and onResume hooks that
 * subclasses override. isAvailable combines isRunning with the connector's own state, and
 * checkIsAvailable turns that into a precondition. The remaining helpers reach the connector's
 * config, pools, facades and transport proxy, and fetch market-maker ids from a remote
 * user-management bean.
 */
package com.calravik.connector.core;

import com.calravik.connector.core.concurrent.ThreadPool;
import com.calravik.connector.Config;
import com.calravik.connector.ConnectorState;
import com.calravik.connector.Service;
import com.calravik.core.RecoverableException;
import com.calravik.user.ejb.UserManagement;
import com.calravik.user.ejb.UserManagementHome;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.common.primitives.Longs;

import java.rmi.RemoteException;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Базовый класс для всех сервисов
 */
public class AbstractService implements    Service
{

    /**
     * The logger is named after the runtime subclass, not AbstractService.
     */
    protected final Logger logger = LoggerFactory.getLogger(getClass());
    
    private final ServiceEnvironment environment;
    /**
     * Both flags are read and written only inside synchronized methods. isRunning is false while
     * the service is suspended even though isStarted stays true.
     */
    private boolean isStarted = false;
    private boolean isRunning = false;
    
    public static boolean z = false;

    protected AbstractService(ServiceEnvironment environment)
    {
        // Throws NullPointerException for a null environment. STRINGS is already filled by then
        // because class initialization finishes before any instance is made.
        Preconditions.checkNotNull(environment, STRINGS[13]);
        this.environment = environment;
    }

    /**
     * Возвращает сервис того же соединения, что и данный.
     * @param <T> Тип запрашиваемого сервиса.
     * @param serviceClass Класс сервиса.
     * @return Сервис.
     */
    protected final <T extends Service> T getService(Class<T> serviceClass)
    {
        // Asks the connector on every call, and nothing is cached here.
        return environment.getConnector().getService("", serviceClass);
    }

    /**
     * Возвращает конфигурацию текущего соединения.
     */
    protected Config getConfig()
    {
        return environment.getConfig();
    }

    protected final void checkIsAvailable()
    {
        // Throws IllegalStateException whenever isAvailable returns false.
        Preconditions.checkState(isAvailable(), STRINGS[3]);
    }

    /**
     * Сервис доступен, только если соединение активно и сам сервис запущен.
     */
    protected synchronized boolean isAvailable()
    {   
        // A started, running service still reports unavailable while the connector is in any state
        // other than RUNNING.
        if (environment.getConnector().getConnectorState() == ConnectorState.RUNNING) {
            return isRunning;
        } else {
            return false;
        }
    }

    /**
     * Хук-метод, вызываемый при запуске сервиса.
     */
    protected void onStart()
    {
    }

    @Override
    public final synchronized void start()
    {
        reportState(STRINGS[6]);
        if(isStarted)
            reportState(STRINGS[7]);
        // onStart runs only on the first start unless Facades.z is true. The flags are set after
        // the hook, so if onStart throws, the service stays not started.
        if(!isStarted || Facades.z)
        {
            onStart();
            isStarted = true;
            isRunning = true;
        }
        reportState(STRINGS[5]);
    }

    /**
     * Хук-метод, вызываемый при остановке сервиса.
     */
    protected void onStop()
    {
    }

    @Override
    public final synchronized void stop()
    {
        reportState(STRINGS[0]);
        if(isStarted)
        {
            // The flags are cleared before onStop, so an exception from the hook still leaves the
            // service marked stopped.
            isRunning = false;
            isStarted = false;
            onStop();
            // When Facades.z is false, the method logs the final state and returns. Otherwise it
            // falls through and also logs STRINGS[1].
            if(!Facades.z)
            {
                reportState(STRINGS[2]);
                return;
            }
        }
        // Reached for a service that was never started, or after the fall-through: it logs both
        // messages and calls no hook.
        reportState(STRINGS[1]);
        reportState(STRINGS[2]);
    }

    protected void onSuspend()
    {
    }

    @Override
    public final synchronized void suspend()
    {
        reportState(STRINGS[14]);
        // isStarted is not checked, so onSuspend also runs on a never-started service, and
        // isStarted is left unchanged.
        isRunning = false;
        onSuspend();
        reportState(STRINGS[15]);
    }

    /**
     * Хук-метод, вызываемый при возобновлении работы сервиса.
     */
    protected void onResume()
    {
    }

    @Override
    public final synchronized void resume()
    {
        boolean inlined = Facades.z;
        reportState(STRINGS[9]);
        // There are three cases. A service not yet started gets a full start (onStart, not
        // onResume), a suspended one gets onResume and is marked running, and a running one is
        // only logged.
        if(!isStarted)
        {
            reportState(STRINGS[10]);
            // The nested call re-enters this object's monitor, which Java allows, so it does not
            // deadlock.
            start();
        } else
        if(!isRunning || inlined)
        {
            if(isRunning)
                reportState(STRINGS[11]);
            onResume();
            isRunning = true;
            // With Facades.z true, start follows onResume. Since isStarted is already true, start
            // logs STRINGS[7] and runs onStart again.
            if(inlined)
            {
                reportState(STRINGS[10]);
                start();
            }
        } else
        {
            reportState(STRINGS[11]);
        }
        reportState(STRINGS[12]);
    }

    private void reportState(String task)
    {
        // Takes two placeholders: the service itself, then the task text.
        logger.debug(STRINGS[17], this, task);
    }

    public void dumpStatistics()
    {
    }

    protected final boolean debugEnabled()
    {
        return logger.isDebugEnabled();
    }

    protected final void debug(String message)
    {
        logger.debug(message);
    }

    protected final void debug(String message, Exception e)
    {
        logger.debug(message, e);
    }

    protected final boolean infoEnabled()
    {
        return logger.isInfoEnabled();
    }

    protected final void info(String message)
    {
        logger.info(message);
    }
    
    protected final void warn(String message)
    {
        logger.warn(message);
    }
    
    protected final void warn(String message, Throwable e)
    {
        logger.warn(message, e);
    }

    protected final void error(String message, Throwable e)
    {
        logger.error(message, e);
    }

    protected TransportProxy getTransportProxy()
    {
        return environment.getTransportProxy();
    }

    protected ThreadPool getInboundPool()
    {
        return environment.getPools().getInbound();
    }

    protected ThreadPool getOutboundPool()
    {
        return environment.getPools().getOutbound();
    }

    protected Facades getFacades()
    {
        return environment.getFacades();
    }

    protected long[] getMarketMakers()
    {
        // A new remote bean is created from the transport proxy on every call. RemoteException is
        // rethrown as RecoverableException.
        UserManagement userManagementBean = (UserManagement)getTransportProxy().createRemoteObject(UserManagementHome.class);
        try
        {
            return userManagementBean.getMmIds();
        }
        catch(RemoteException e)
        {
            throw new RecoverableException(STRINGS[16], e);
        }
    }

    protected <T> List<T> transformMarketMakers(Function<Long, T> function)
    {
        UserManagement userManagementBean = (UserManagement)getTransportProxy().createRemoteObject(UserManagementHome.class);
        try
        {
            // Iterables.transform is a lazy view, and newArrayList walks it at once, so the
            // function runs once per id here. For example, ids {5, 9} give [f(5), f(9)].
            return Lists.newArrayList(Iterables.transform(Longs.asList(userManagementBean.getMmIds()), function));
        }
        catch(RemoteException e)
        {
            throw new RecoverableException(STRINGS[8], e);
        }
    }

    protected <T extends Service, R extends T> R getService(Class<T> iface, Class<R> implementationClass)
    {
        // If the lookup yields null, isInstance returns false, so a missing service also throws
        // UnsupportedOperationException.
        T service = getService(iface);
        if(!implementationClass.isInstance(service))
            throw new UnsupportedOperationException(STRINGS[4]);
        else
            return implementationClass.cast(service);
    }

    private static char[] unscrambleChars(String s)
    {
        char a[] = s.toCharArray();
        // A one-character input is first XORed with 0x72 before the cyclic pass.
        if(a.length == 1)
            a[0] ^= 0x72;
        return a;
    }

    private static String unscrambleString(char a[])
    {
        char ac[];
        int j = (ac = a).length;
        // The key cycles 27, 111, 97, 89, 114. For example, index 6 gives 6 % 5 = 1, so key 111.
        for(int i = 0; j > i; i++)
        {
            int k;
            switch(i % 5)
            {
            case 0:
                k = 27;
                break;

            case 1:
                k = 111;
                break;

            case 2:
                k = 97;
                break;

            case 3:
                k = 89;
                break;

            default:
                k = 114;
                break;
            }
            ac[i] = (char)(ac[i] ^ k);
        }

        return (new String(a)).intern();
    }

    /**
     * Indexed message texts for logging, preconditions and exceptions. Java runs this initializer
     * at class load, before any constructor uses an entry.
     */
    private static final String[] STRINGS;

    static
    {
        STRINGS = (new String[] {
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")), 
        		unscrambleString(unscrambleChars("")) 
        });
    }

}
