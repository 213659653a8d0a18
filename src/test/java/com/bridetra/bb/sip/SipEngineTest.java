/*
 * Runs SipEngine against a SipServer replacement on a loopback port chosen at start. The engine's
 * listener turns each callback into a string in a queue, so tests can assert the order of events.
 * Each test registers, may call a room, and checks both the callbacks seen and the server's own
 * view of registrations and room members. tearDown releases the engine and stops the server, so
 * the next test starts with no registration left over.
 */
package com.bridetra.bb.sip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bridetra.bb.util.AppPrefs;
import com.bridetra.sipstack.zoolu.c.g.SipStack;
import com.bridetra.stubs.SipServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Registration and the room call against the replacement SIP server, through SipEngine as
 * SipClient drives it for GroupChatPresenter: register with the stored user (event 1), call the
 * room once ready (event 4), release on leaving (event 9).
 */
@RunWith(RobolectricTestRunner.class)
public class SipEngineTest {

    private static final String USER = "1001";
    /**
     * The password is built from the user number, and the second account, 1002, follows the same
     * pattern.
     */
    private static final String PASSWORD = "SIP_PASSWORD_PREFIX" + USER + "SIP_PASSWORD_SUFFIX";
    private static final String ROOM = "880001";

    private SipServer server;
    private SipEngine engine;
    /**
     * Filled by the listener callbacks and drained by next in arrival order. Being unbounded, add
     * never blocks or fails here.
     */
    private final BlockingQueue<String> events = new LinkedBlockingQueue<String>();
    /** the refresh time that the engine reports last, once a registration is done with */
    private volatile int refresh;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system choose free ports, so the stack and the server do not clash. The
        // server's real port is then read back and saved in AppPrefs, next to the loopback address
        // the engine is pointed at.
        System.setProperty("sipstack.host", "127.0.0.1");
        SipStack.default_port = 0;
        server = new SipServer("127.0.0.1", 0);
        AppPrefs.saveSleverIp("127.0.0.1");
        AppPrefs.saveSleverPort(server.getPort());
        AppPrefs.saveServerStatus(false);
        // The engine is taken through getInstance with null arguments. The listener is set again
        // on each setUp, so events land in this test's queue.
        engine = SipEngine.getInstance(null, null);
        engine.setListener(new SipCallListener() {
            public void onRegistrationState(int state) { events.add("state " + state); }
            public void onCallEnded(int code) { events.add("ended " + code); }
            public void onCallAccepted() { events.add("accepted"); }
            public void onCallRinging() { events.add("ringing"); }
            public void onCallRefused(int code) { events.add("refused " + code); }
            public void onIncomingCall(String number) { events.add("incoming " + number); }
            public void onMediaState(int state) { }
            // This callback is not queued, so it cannot disturb the event order that next checks.
            // It only records the latest code in refresh.
            public void onRegistrationCode(int code) { refresh = code; }
            public void onReady() { events.add("ready"); }
            public void onError(int error) { events.add("error " + error); }
        });
    }

    @After
    public void tearDown() {
        engine.release();
        server.stop();
    }

    private void next(String expected) throws InterruptedException {
        // Waits up to 5 seconds for the next event. On a timeout poll returns null, and the
        // assertion fails with the expected text shown.
        assertEquals(expected, events.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void registersAndIsAnsweredInTheRoom() throws Exception {
        server.addUser(USER, PASSWORD);
        assertTrue(engine.registerWith(USER, PASSWORD));
        next("ready");
        assertTrue(server.getRegistered().contains(USER));

        assertEquals(0, engine.callNumber(ROOM));
        next("ringing");
        next("accepted");
        assertEquals(1, server.getRoom(ROOM).size());

        engine.release();
        // Unregistering and leaving the room can finish after release returns. The loop polls the
        // server every 100 ms for up to 50 rounds, about 5 seconds, before asserting that both are
        // gone.
        for (int i = 0; i < 50 && !(server.getRegistered().isEmpty() && server.getRoom(ROOM).isEmpty()); i++) {
            Thread.sleep(100);
        }
        assertTrue(server.getRoom(ROOM).isEmpty());
        assertFalse(server.getRegistered().contains(USER));
    }

    @Test
    public void anotherAccountReplacesTheRegisteredOne() throws Exception {
        server.addUser(USER, PASSWORD);
        server.addUser("1002", "SIP_PASSWORD_PREFIX1002SIP_PASSWORD_SUFFIX");
        engine.registerWith(USER, PASSWORD);
        next("ready");
        // Waits up to about 5 seconds for a non-zero refresh, so the first registration is
        // complete before the second account replaces it.
        for (int i = 0; i < 50 && refresh == 0; i++) {
            Thread.sleep(100);
        }
        assertTrue(engine.registerWith("1002", "SIP_PASSWORD_PREFIX1002SIP_PASSWORD_SUFFIX"));
        next("ready");
        assertTrue(server.getRegistered().contains("1002"));
    }

    @Test
    public void refusedRegistrationIsReportedWithItsCode() throws Exception {
        // The server holds a different password for the user, yet registerWith still returns true.
        // The refusal arrives later as "refused 403", and nothing ends up registered.
        server.addUser(USER, "another password");
        assertTrue(engine.registerWith(USER, PASSWORD));
        next("refused 403");
        assertTrue(server.getRegistered().isEmpty());
    }

    @Test
    public void roomEndingTheCallEndsIt() throws Exception {
        server.addUser(USER, PASSWORD);
        engine.registerWith(USER, PASSWORD);
        next("ready");
        engine.callNumber(ROOM);
        next("ringing");
        next("accepted");

        // Closing the room from the server side must reach the listener as "ended 1" and leave the
        // room empty.
        server.closeRoom(ROOM);
        next("ended 1");
        assertTrue(server.getRoom(ROOM).isEmpty());
    }
}
