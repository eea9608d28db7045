/*
 * Robolectric configurer, registered as a service, that keeps the Android defaults and adds one
 * exclusion so that the org.apache.http classes come from the test classpath.
 */
package com.bralavia.drivinghelper;

import org.robolectric.config.AndroidConfigurer;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;
import org.robolectric.internal.bytecode.Interceptors;
import org.robolectric.internal.bytecode.ShadowProviders;

/**
 * Robolectric plugin (META-INF/services) for every test class: the sandbox takes org.apache.http from
 * httpclient, as the app's code is written for, and not android-all's older copies (whose
 * SSLSocketFactory breaks DefaultHttpClient's https scheme).
 */
public class HttpClientConfigurer extends AndroidConfigurer {

	public HttpClientConfigurer(ShadowProviders shadowProviders) {
		super(shadowProviders);
	}

	@Override
	public void configure(InstrumentationConfiguration.Builder builder, Interceptors interceptors) {
		// The Android defaults are applied first; the exclusion is then added on top of them.
		super.configure(builder, interceptors);
		// Classes under this prefix are left to the parent class loader instead of being loaded
		// and instrumented by the sandbox; the trailing dot matches this package and its
		// subpackages.
		builder.doNotAcquirePackage("org.apache.http.");
	}
}
