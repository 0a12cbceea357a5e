/*
 * Each test starts from two logged-in cars with fresh uids, calls the AIMGroupServiceNative
 * statics and asserts on the events those calls emit. It reads each event from
 * ShadowAIMGroupServiceNative.events as a numeric code plus a string payload. The statics act on
 * whichever AIMService the static instance field holds, so every call must come after use(car) for
 * the car meant to act; login, createGroup and send do this themselves. Events pile up until
 * ShadowAIMGroupServiceNative.reset, so tests that assert an exact code sequence reset just before
 * the call under test. Otherwise last(code) picks the newest match.
 */
package com.autonavi.amapauto.jni.agroup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.autonavi.amapauto.agroup.aimsdk.AIMAudioMessage;
import com.autonavi.amapauto.agroup.aimsdk.AIMConfig;
import com.autonavi.amapauto.agroup.aimsdk.AIMGroupCreateParam;
import com.autonavi.amapauto.jni.agroup.ShadowAIMGroupServiceNative.Event;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AIMService;
import unnamed.AppContextHolder;

/**
 * Group travel IM as the engine drives it: two cars (two AIMService instances, one per user) share the
 * in-memory IM server; the engine calls the AIMGroupServiceNative statics and reads the events back.
 */
@RunWith(RobolectricTestRunner.class)
public class AIMGroupServiceNativeTest {
    /**
     * Counts test methods run in this class so each test's users get new uids; for example, the
     * third test run uses a3 and b3.
     */
    private static int run;

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private AIMService carA;
    private AIMService carB;
    private String uidA;
    private String uidB;

    @Before
    public void loginBoth() throws Exception {
        // As the app's start does (BaseApplication).
        AppContextHolder.getInstance().setApplication(RuntimeEnvironment.getApplication());
        run++;
        uidA = "a" + run;
        uidB = "b" + run;
        // B logs in last, so the static instance still points to carB when a test body begins;
        // tests call use before acting.
        carA = login(uidA);
        carB = login(uidB);
    }

    @Test
    public void login_startsEngineCreatesManagerAndAuthenticates() throws Exception {
        // Clears the events and token requests left by the @Before logins, so the single-entry
        // assertion below sees only this login.
        ShadowAIMGroupServiceNative.reset();
        login("c" + run);
        assertEquals(Arrays.asList("c" + run), ShadowAIMGroupServiceNative.tokenRequests);
        List<Integer> codes = codes();
        // Only presence is checked; the order of these codes is not asserted.
        assertTrue(codes.toString(), codes.contains(1) && codes.contains(3) && codes.contains(103));
        assertEquals("4", last(101).payload);
        assertTrue(last(106).payload.startsWith("cookie_"));
    }

    @Test
    public void loginOnAnotherDevice_kicksTheFirstOut() throws Exception {
        ShadowAIMGroupServiceNative.reset();
        // Logs uidA in again with a device id different from the one the @Before login used, and
        // expects a 104 event that names the new device.
        login(uidA, "second-car");
        assertEquals("logged in on device second-car", last(104).payload);
    }

    @Test
    public void logout_stopsPushes_nextLoginGetsTheMissedMessages() throws Exception {
        String cid = createGroup();
        use(carB);
        AIMGroupServiceNative.logout(uidB);
        // The logout released the IM engine, which A's car shares in this process: A logs in again.
        use(carA);
        AIMGroupServiceNative.login(uidA);
        send(cid, new byte[] {7});
        // send resets the events before sending, so a missing 201 here means no one received the
        // message while B was logged out.
        assertFalse(codes().contains(201));

        use(carB);
        AIMGroupServiceNative.login(uidB);
        // On B's next login the missed message arrives in a 203 payload, a JSON array whose first
        // entry was sent by A.
        assertEquals(uidA, new JSONArray(last(203).payload).getJSONObject(0).getString("senderUid"));
    }

    @Test
    public void createGroup_listsBothMembersForBoth() throws Exception {
        String cid = createGroup();
        JSONObject created = new JSONObject(last(401).payload);
        assertEquals(uidA, created.getString("ownerUid"));
        // Members are listed in order, owner first and then the invited uid.
        JSONArray members = created.getJSONArray("userids");
        assertEquals(uidA, members.getJSONObject(0).getString("uid"));
        assertEquals(uidB, members.getJSONObject(1).getString("uid"));

        use(carB);
        // This call reaches B's own AIMService, so a 420 event with memberCount 2 shows the group
        // on the other car too.
        AIMGroupServiceNative.getConversation(cid);
        JSONObject seenByB = new JSONObject(last(420).payload);
        assertEquals(cid, seenByB.getString("cid"));
        assertEquals(2, seenByB.getInt("memberCount"));
    }

    @Test
    public void createGroup_withoutMembers_isAnError() throws Exception {
        use(carA);
        AIMGroupCreateParam param = new AIMGroupCreateParam();
        // An empty list, not null: the failure comes back as a 402 event with code 3 in its JSON
        // payload rather than as a thrown exception.
        param.uids = new ArrayList<>();
        AIMGroupServiceNative.createGroupConversation(param);
        assertEquals(3, new JSONObject(last(402).payload).getInt("code"));
    }

    @Test
    public void sendAudio_reachesBWhoDownloadsTheSameBytes() throws Exception {
        String cid = createGroup();
        byte[] voice = "#!AMR\n voice bytes".getBytes("UTF-8");
        JSONObject received = sendVoice(cid, voice);
        // The received message carries the URL of the audio, which B then passes to downloadAudio.
        String url = received.getJSONObject("content").getString("url");
        assertEquals(uidA, received.getString("senderUid"));

        use(carB);
        // Resets after the send so that the exact sequence below holds only the download's events.
        ShadowAIMGroupServiceNative.reset();
        File target = new File(tmp.getRoot(), "in.amr");
        AIMGroupServiceNative.downloadAudio(url, target.getPath());
        // Order matters here: 511, 512 and 510 come before the 513 whose payload is the target
        // path.
        assertEquals(Arrays.asList(511, 512, 510, 513), codes());
        assertEquals(target.getPath(), last(513).payload);
        assertArrayEquals(voice, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void downloadAudio_unknownUrl_isAnError() throws Exception {
        use(carB);
        String path = new File(tmp.getRoot(), "none.amr").getPath();
        // A URL that no send produced; the failure arrives as a 514 event whose JSON names the
        // target path.
        AIMGroupServiceNative.downloadAudio("aim://media/none", path);
        assertEquals(path, new JSONObject(last(514).payload).getString("path"));
    }

    @Test
    public void unreadCount_countsUntilCleared() throws Exception {
        String cid = createGroup();
        // Keeps the message id, which the clear call takes along with the cid.
        String mid = sendVoice(cid, new byte[] {1, 2, 3}).getString("mid");
        use(carB);
        AIMGroupServiceNative.getConversationUnreadMessageCount(cid);
        // Count payloads are decimal strings: one voice from A gives "1".
        assertEquals("1", last(440).payload);
        AIMGroupServiceNative.clearConversationUnreadMessageCount(cid, mid);
        // 450 follows the clear; the next count then reads "0".
        assertTrue(codes().contains(450));
        AIMGroupServiceNative.getConversationUnreadMessageCount(cid);
        assertEquals("0", last(440).payload);
    }

    @Test
    public void deleteMessages_removesFromTheList() throws Exception {
        String cid = createGroup();
        String mid = sendVoice(cid, new byte[] {4, 5}).getString("mid");
        use(carB);
        ShadowAIMGroupServiceNative.reset();
        AIMGroupServiceNative.deleteMessages(cid, new ArrayList<>(Arrays.asList(mid)));
        // Exactly two events: first 202, carrying the deleted messages, then 470.
        assertEquals(Arrays.asList(202, 470), codes());
        assertEquals(mid, new JSONArray(last(202).payload).getJSONObject(0).getString("mid"));
        // With arguments 0 and 10 the list returns an empty msgs array, so the deletion reached
        // the stored messages.
        AIMGroupServiceNative.loadListPreviousMsgs(cid, 0, 10);
        assertEquals(0, new JSONObject(last(460).payload).getJSONArray("msgs").length());
    }

    @Test
    public void loadConversations_listsTheGroupUntilHidden() throws Exception {
        String cid = createGroup();
        use(carB);
        // An empty cid with 10 as the second argument lists B's conversations, and the new group
        // is the first entry.
        AIMGroupServiceNative.loadConversationsWithCid("", 10);
        assertEquals(cid, new JSONArray(last(410).payload).getJSONObject(0).getString("cid"));
        AIMGroupServiceNative.hideConversation(cid);
        assertTrue(codes().contains(430));
        AIMGroupServiceNative.loadConversationsWithCid("", 10);
        // After hideConversation and its 430 event, the same call lists nothing.
        assertEquals(0, new JSONArray(last(410).payload).length());
    }

    /** A creates a group with B; returns its cid. */
    private String createGroup() throws Exception {
        // A owns the group and B is the only invited uid, so the group has two members.
        use(carA);
        AIMGroupCreateParam param = new AIMGroupCreateParam();
        param.uids = new ArrayList<>(Arrays.asList(uidB));
        param.title = "trip";
        AIMGroupServiceNative.createGroupConversation(param);
        // The cid comes from the newest 401 event, since no reset comes before this call.
        return new JSONObject(last(401).payload).getString("cid");
    }

    /** A sends a voice file; returns the message as B received it. */
    private JSONObject sendVoice(String cid, byte[] bytes) throws Exception {
        send(cid, bytes);
        // The newest 201 payload is a JSON array; its first entry is returned.
        return new JSONArray(last(201).payload).getJSONObject(0);
    }

    /** A sends a voice file. */
    private void send(String cid, byte[] bytes) throws Exception {
        File file = tmp.newFile();
        // Writes the bytes into a fresh temp file, which sendAudio reads through localPath.
        Files.write(file.toPath(), bytes);
        AIMAudioMessage message = new AIMAudioMessage();
        message.localPath = file.getPath();
        message.duration = 1200L;
        message.autoUid = uidA;
        // use and reset come right before sendAudio, so the asserted 502 and 500 events belong to
        // this send alone.
        use(carA);
        ShadowAIMGroupServiceNative.reset();
        AIMGroupServiceNative.sendAudio(cid, message);
        assertEquals("1.0", last(502).payload);
        assertEquals(file.getPath(), last(500).payload);
    }

    private AIMService login(String uid) throws Exception {
        return login(uid, "device-" + uid);
    }

    private AIMService login(String uid, String device) throws Exception {
        // The constructor is private, so reflection builds a separate AIMService for each car
        // instead of sharing one.
        Constructor<AIMService> constructor = AIMService.class.getDeclaredConstructor();
        constructor.setAccessible(true);
        AIMService car = constructor.newInstance();
        // Selected before setIMConfig and login, so both of those reach this car.
        use(car);
        AIMConfig config = new AIMConfig();
        config.domain = "auto";
        config.deviceId = device;
        // A fresh temp folder per login gives each car its own data directory.
        config.dataPath = tmp.newFolder().getPath() + "/aim";
        AIMGroupServiceNative.setIMConfig(config);
        AIMGroupServiceNative.login(uid);
        return car;
    }

    /** Makes car the AIMService the engine's calls reach. */
    private static void use(AIMService car) throws Exception {
        Field instance = AIMService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The target is null because the field is static.
        instance.set(null, car);
    }

    private static List<Integer> codes() {
        List<Integer> codes = new ArrayList<>();
        for (Event e : ShadowAIMGroupServiceNative.events) {
            codes.add(e.code);
        }
        return codes;
    }

    private static Event last(int code) {
        // Scans every event and keeps overwriting the match, so the newest event with the code
        // wins.
        Event found = null;
        for (Event e : ShadowAIMGroupServiceNative.events) {
            if (e.code == code) {
                found = e;
            }
        }
        if (found == null) {
            // Fails with the full event list, which shows what was emitted instead.
            throw new AssertionError("no event " + code + " in " + ShadowAIMGroupServiceNative.events);
        }
        return found;
    }
}
