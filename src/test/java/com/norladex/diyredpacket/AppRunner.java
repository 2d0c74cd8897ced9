package com.norladex.diyredpacket;

import org.junit.runners.model.FrameworkMethod;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import standin.StandInServer;

/**
 * Runs the tests under Robolectric with the stand-in server up for the whole JVM. Apache
 * HttpClient and the stand-in come from the plain class path: android-all holds old copies of
 * some org.apache.http classes, and the tests stop and start the one stand-in.
 */
public class AppRunner extends RobolectricTestRunner {
    static {
        Runtime.getRuntime().addShutdownHook(new Thread(StandInServer::stop));
    }

    public AppRunner(Class<?> testClass) throws Exception {
        super(testClass);
        StandInServer.start();
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("org.apache.http.")
                .doNotAcquirePackage("standin.")
                .build();
    }
}
