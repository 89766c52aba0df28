/*
 * Base class for the Robolectric tests of main and thred. The first @Before starts the two local
 * servers, which then live for the whole JVM. Every @Before points the proxy properties and the
 * default TLS socket factory at them, serves a page with one SET row and clears the static fields
 * of main and thred. Tests drive main through start or startWithToday and wait with idleUntil. In
 * @After, settle joins the download threads so that no result leaks into the next test.
 */
package com.telroro.tdtd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import anywheresoftware.b4a.keywords.DateTime;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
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

import uk.co.martinpearman.b4a.arminkh.webviewextras.WebViewExtrasArminkh;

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
	/**
	 * volatile because the server's own thread reads it in dispatch while a test thread replaces
	 * it through setPage.
	 */
	static volatile MockResponse page;
	/**
	 * Counts page fetches only; CONNECT requests that open a tunnel are not counted, so one HTTPS
	 * download adds exactly one.
	 */
	static final AtomicInteger pageRequests = new AtomicInteger();
	ActivityController<main> controller;

	@Before
	public void freshProcess() throws Exception {
		if (settrade == null) {
			HeldCertificate cert = new HeldCertificate.Builder().addSubjectAlternativeName("www.settrade.com").build();
			settrade = new MockWebServer();
			settrade.useHttps(new HandshakeCertificates.Builder().heldCertificate(cert).build().sslSocketFactory());
			settrade.setDispatcher(new Dispatcher() {
				boolean tunnelOpen; // a new connection starts with CONNECT, then TLS

				// While no CONNECT has been seen, the peeked response is an in-tunnel one, so the
				// server handles a new connection as a proxy tunnel. Once the tunnel is open, the
				// default is peeked.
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
			// Port 0 lets the system pick a free port; the chosen ports are read back below for
			// the proxy properties.
			settrade.start(0);
			trust = new HandshakeCertificates.Builder().addTrustedCertificate(cert.certificate()).build();
			backend = server.Backend.start(0);
		}
		// HttpURLConnection follows these standard proxy properties. Every HTTPS request therefore
		// goes to the mock page server and every plain HTTP request to the backend, whatever host
		// the URL names.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(settrade.getPort()));
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(backend.getAddress().getPort()));
		// The mock server's certificate is made here, so the default socket factory must trust it
		// or every HTTPS download would fail.
		HttpsURLConnection.setDefaultSSLSocketFactory(trust.sslSocketFactory());
		setPage(200, "<html><table>\n" + SET_ROW + "\n</table></html>", 0);
		pageRequests.set(0);
		// main and thred keep their process state in static fields, and clearing them makes the
		// next start behave as the first start in a process. processGlobalsRun is private, hence
		// the reflection.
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

	/** Pauses main, as Android would, and lets requests still under way end before the next test. */
	@After
	public void endProcess() {
		if (controller != null)
			controller.pause().stop().destroy();
		settle();
	}

	/** Waits for the requests under way to end, then runs what they hand to the UI thread. */
	static void settle() {
		try {
			// Each thread named httputils2service is joined for at most 20 s. The idle afterwards
			// runs the completions those threads posted to the UI thread.
			for (Thread t : Thread.getAllStackTraces().keySet())
				if (t.getName().equals("httputils2service"))
					t.join(20000);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
		idle(100);
	}

	/** The page www.settrade.com serves next, its body delayed so that a test sees what comes before. */
	static void setPage(int code, String body, long delayMillis) {
		page = new MockResponse.Builder().code(code).body(body).bodyDelay(delayMillis, TimeUnit.MILLISECONDS).build();
	}

	/** Creates, starts and resumes main, and waits until its layout is built. */
	main start() {
		// setup() runs create, start, postCreate, resume and visible, but _activity is only set
		// after the first layout, so the loop waits for it.
		controller = Robolectric.buildActivity(main.class).setup();
		main m = controller.get();
		idleUntil(() -> m._activity != null);
		return m;
	}

	/** Runs the UI thread, while requests end on their own threads, until done holds. */
	static void idleUntil(BooleanSupplier done) {
		// Each pass advances the looper's clock by 100 ms, so delayed UI work runs in virtual
		// time. It then sleeps 5 ms of real time so download threads can progress, and fails after
		// 20 s of real time.
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out");
			idle(100);
			try {
				Thread.sleep(5);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	static void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static WebView webView() {
		return main.mostCurrent._checker._w.getObject();
	}

	static WebViewExtrasArminkh.B4AJavascriptInterface js() {
		// Returns the interface main registered under the name B4A; tests call its CallSub as the
		// page's script would.
		return (WebViewExtrasArminkh.B4AJavascriptInterface) shadowOf(webView()).getJavascriptInterface("B4A");
	}

	/**
	 * Does the results page's part: it finishes loading, the loader runs _sc, and the script hands
	 * back what it read from the page: 12:00, 04:30, 09:30 modern and internet, 02:00 modern and
	 * internet.
	 */
	static void readToday(String... v) {
		WebView w = webView();
		// onPageFinished is called by hand because nothing really loads a page. The 2100 ms idle
		// lets work posted with a delay up to that long run, after which the last evaluated script
		// must be main's _sc.
		shadowOf(w).getWebViewClient().onPageFinished(w, shadowOf(w).getLastLoadedUrl());
		idle(2100);
		assertEquals(main.mostCurrent._checker._sc, shadowOf(w).getLastEvaluatedJavascript());
		// Keys and values pair by index, so v needs at least six entries. For v = 12, 34, … the
		// text starts [{hex1230hex:hex12hex,hex430hex:hex34hex and ends }]RESULT10.
		String[] keys = {"1230", "430", "930modern", "930internet", "200modern", "200internet"};
		StringBuilder data = new StringBuilder("[{");
		for (int i = 0; i < keys.length; i++)
			data.append(i > 0 ? "," : "").append("hex" + keys[i] + "hex:hex" + v[i] + "hex");
		js().CallSub("W_Sc", false, data.append("}]RESULT10").toString());
	}

	/** Starts main and waits for its first live result and today's table. */
	main startWithToday(String... v) {
		main m = start();
		// 59 is what main shows for the default SET row, so this waits for the first live result
		// before reading today's table.
		idleUntil(() -> m._number.getText().equals("59"));
		readToday(v);
		idleUntil(() -> m._twelve.getText().equals("12:00 PM:  " + v[0]));
		return m;
	}

	static String today() {
		// Today's date as DateTime.Date writes it, with every slash made a dash; the tests store
		// and query the date column in this form.
		return DateTime.Date(DateTime.getNow()).replace("/", "-");
	}

	static void sql(String query, String... params) throws SQLException {
		try (Connection c = server.Backend.connect(); PreparedStatement st = c.prepareStatement(query)) {
			// Parameters are bound as strings in order, from index 1 as JDBC counts.
			for (int i = 0; i < params.length; i++)
				st.setString(i + 1, params[i]);
			st.execute();
		}
	}

	/** The rows stored for date, each as its six results. */
	static String rows(String date) throws SQLException {
		StringBuilder b = new StringBuilder();
		try (Connection c = server.Backend.connect(); PreparedStatement st = c.prepareStatement(
				"SELECT `1230`, `430`, `930modern`, `930internet`, `200modern`, `200internet` FROM `2d` WHERE date = ?")) {
			st.setString(1, date);
			ResultSet r = st.executeQuery();
			// One stored row gives 12 34 56 78 90 01; two rows are joined one after the other, and
			// none gives the empty string.
			while (r.next())
				for (int i = 1; i <= 6; i++)
					b.append(r.getString(i)).append(i < 6 ? " " : ";");
		}
		return b.toString();
	}
}
