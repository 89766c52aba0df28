package com.telroro.tdtd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import javax.net.ssl.HttpsURLConnection;

import mockwebserver3.Dispatcher;
import mockwebserver3.MockResponse;
import mockwebserver3.MockWebServer;
import mockwebserver3.RecordedRequest;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts main as Android does, in a fresh process each test. www.settrade.com is a page host on
 * this machine (HTTPS proxy and a trusted test certificate); tdtd.example is the 2d.php stand-in
 * (HTTP proxy). TLS is the JDK's own on every machine;
 * text is measured with real fonts.
 */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class Harness {
	static final String SET_ROW = "<tr><td>        SET</td><td>1,580.25</td><td>+3.10</td><td>56,789.12</td></tr>";
	static MockWebServer settrade;
	static com.sun.net.httpserver.HttpServer backend;
	static HandshakeCertificates trust;
	static volatile MockResponse page;
	static final AtomicInteger pageRequests = new AtomicInteger();
	ActivityController<main> controller;
	main activity;

	@Before
	public void freshProcess() throws Exception {
		if (settrade == null) {
			HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("www.settrade.com").build();
			settrade = new MockWebServer();
			settrade.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory());
			settrade.setDispatcher(new Dispatcher() {
				boolean tunnelOpen; // a new connection starts with CONNECT, then TLS

				public MockResponse peek() {
					return tunnelOpen ? super.peek() : new MockResponse.Builder().inTunnel().build();
				}

				public MockResponse dispatch(RecordedRequest request) {
					tunnelOpen = request.getMethod().equals("CONNECT");
					if (tunnelOpen)
						return new MockResponse.Builder().inTunnel().build();
					pageRequests.incrementAndGet();
					return page;
				}
			});
			settrade.start(0);
			trust = new HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate()).build();
			backend = server.Backend.start(0);
		}
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(settrade.getPort()));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
		HttpsURLConnection.setDefaultSSLSocketFactory(trust.sslSocketFactory());
		setPage(200, "<html><table>\n" + SET_ROW + "\n</table></html>");
		pageRequests.set(0);
		main.processBA = null;
		main.isFirst = true;
		main.mostCurrent = null;
		main.previousOne = null;
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.set(null, false);
		thred.processBA = null;
		thred.isFirst = true;
	}

	/** Pauses main, so that a request that ends later is dropped, as Android would. */
	@After
	public void endProcess() {
		if (controller != null)
			controller.pause().stop().destroy();
	}

	static void setPage(int code, String body) {
		page = new MockResponse.Builder().code(code).body(body).build();
	}

	/** Creates, starts and resumes main, and waits until its layout is built. */
	main start() {
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
		idleUntil(() -> activity._activity != null);
		return activity;
	}

	/** Runs the UI thread, while requests end on their own threads, until done holds. */
	static void idleUntil(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static String text(anywheresoftware.b4a.objects.LabelWrapper label) {
		return label.getText();
	}
}
