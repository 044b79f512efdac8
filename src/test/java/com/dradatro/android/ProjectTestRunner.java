package com.dradatro.android;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric as the project's host. android-all still holds a few old org.apache.http classes of
 * its own; they are left to the test classpath, so that the app's Apache httpclient 4.5 stays whole.
 */
public class ProjectTestRunner extends RobolectricTestRunner
{
	public ProjectTestRunner(Class<?> testClass) throws InitializationError
	{
		super(testClass);
		try
		{
			// the JDK's TLS (which the HTTPS stand-ins serve with) reads its curves once, from the
			// first provider; Robolectric puts Conscrypt first later, which does not know all of them
			Class.forName("sun.security.ssl.NamedGroup", true, null);
		}
		catch( ClassNotFoundException e )
		{
			// Without the class, the whole test class fails at construction instead of each test
			// failing alone.
			throw new InitializationError(e);
		}
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method)
	{
		return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
				.doNotAcquirePackage("org.apache.http")
				.build();
	}
}
