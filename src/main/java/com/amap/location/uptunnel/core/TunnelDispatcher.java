/*
 * Runs the tunnel on one looper. handleMessage turns each message into a Record for the batcher.
 * Flushed batches and direct requests go into a store bounded by size and age. The upload
 * controller takes the oldest records, encodes and posts them, and later removes them and counts
 * them against that network's window. init must come first, since every other method reads config
 * and environment. store and storeSize change only under the store's lock, and the counters go to
 * TunnelEnvironment for readers on other threads.
 */
package com.amap.location.uptunnel.core;

import android.os.Looper;
import android.os.Message;

import com.amap.location.common.dispatch.BatchDispatcher;
import com.amap.location.common.dispatch.UploadController;
import com.amap.location.common.header.HeaderBuilder;
import com.amap.location.common.log.ConsoleLogger;
import com.amap.location.common.network.HttpRequest;
import com.amap.location.common.network.HttpResponse;
import com.amap.location.common.network.ServerAddress;
import com.amap.location.sdk.control.AsyncHttpClientImpl;
import com.amap.location.uptunnel.ConfigContainer;
import com.amap.location.uptunnel.config.UpTunnelConfig;
import com.amap.location.uptunnel.core.schema.PayloadRecord;
import com.amap.location.uptunnel.core.schema.RootTable;
import com.amap.location.uptunnel.core.schema.StatsRecord;
import com.amap.location.uptunnel.request.TunnelRequest;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The tunnel's work, on the worker thread. Reports are gathered by a BatchDispatcher into the
 * waiting store; an UploadController polls the store and sends up to getMaxCount records at a
 * time to the upload server (ServerAddress UPTUNNEL) as one FlatBuffers root: the device header,
 * a payload record per report with data, and a stats record per bare event.
 */
public class TunnelDispatcher {
    /**
     * A record of this kind, like any record without data, is encoded as a stats record.
     */
    static final int KIND_EVENT = 1;

    private TunnelEnvironment environment;
    private UpTunnelConfig config;
    private final BatchDispatcher<Record> batcher = new BatchDispatcher<Record>();
    private final UploadController uploader = new UploadController();
    private final List<Record> store = new ArrayList<Record>();
    /**
     * Running sum of getSize over store, kept in step with every add and remove so the cache limit
     * is checked without rescanning.
     */
    private long storeSize;
    /**
     * Per network group, a pair of window start time (ms) and records uploaded in that window;
     * window() creates and resets it.
     */
    private final Map<Integer, long[]> windows = new HashMap<Integer, long[]>();

    /** One report waiting to go out. */
    static class Record implements BatchDispatcher.Sizable {
        final int kind;
        final int code;
        final byte[] data;
        final long time;

        Record(int kind, int code, byte[] data, long time) {
            this.kind = kind;
            this.code = code;
            this.data = data;
            this.time = time;
        }

        @Override
        public long getSize() {
            // 16 bytes are counted per record on top of its data, so a bare event counts as 16 and
            // a 100-byte report as 116.
            return (data != null ? data.length : 0) + 16;
        }
    }

    /** Records taken for one upload, and their encoding. */
    static class Batch {
        final List<Record> records;
        final byte[] bytes;

        Batch(List<Record> records, byte[] bytes) {
            this.records = records;
            this.bytes = bytes;
        }
    }

    public void init(TunnelEnvironment environment, ConfigContainer container, Looper looper) {
        this.environment = environment;
        this.config = container.getConfig();
        // Both helpers start on the given looper. The first poll is scheduled after delay type 0,
        // which is 30 s with the defaults.
        batcher.start(batchBusiness, looper);
        uploader.start(environment.getContext(), tunnelUploader, looper);
        uploader.scheduleUpload(config.getRetryDelay(0));
    }

    /** what 10: arg1 kind (1 event, 2 bytes, 3 blob, 4 string, 5 bytes of a kind), arg2 code. */
    public void handleMessage(Message msg) {
        // isEnabled(-1) is the tunnel's master switch; while it is off, reports are dropped rather
        // than kept.
        if (!config.isEnabled(-1)) {
            return;
        }
        byte[] data = null;
        // Strings become UTF-8 bytes. Any other obj leaves data null, and encode later writes that
        // record as a stats record.
        if (msg.obj instanceof byte[]) {
            data = (byte[]) msg.obj;
        } else if (msg.obj instanceof String) {
            data = ((String) msg.obj).getBytes(StandardCharsets.UTF_8);
        }
        batcher.add(new Record(msg.arg1, msg.arg2, data, System.currentTimeMillis()));
    }

    public void handleRequest(TunnelRequest request) {
        if (request == null) {
            return;
        }
        // A direct request bypasses the batcher and goes straight into the store as kind 2, then
        // an upload is asked for at once.
        store(Collections.singletonList(new Record(2, request.code, request.data, System.currentTimeMillis())));
        uploader.scheduleUpload(0);
    }

    public void onNetworkChanged() {
        // Network support is checked per network mode, so a change asks for a poll at once.
        uploader.scheduleUpload(0);
    }

    public void release() {
        batcher.stop();
        uploader.stop();
    }

    private void store(List<Record> records) {
        long now = System.currentTimeMillis();
        // Records are added first, then trimmed from the front while the total exceeds
        // getCacheSize or the head is older than getMaxAge. Example with the 1 MiB limit: a store
        // at 1,048,500 bytes plus a 100-byte report (116) makes 1,048,616. Head records are then
        // removed until the total is at most 1,048,576.
        synchronized (store) {
            store.addAll(records);
            for (Record r : records) {
                storeSize += r.getSize();
            }
            while (!store.isEmpty() && (storeSize > config.getCacheSize()
                    || now - store.get(0).time > config.getMaxAge())) {
                storeSize -= store.remove(0).getSize();
                // Each dropped record adds one to DROPPED_COUNT.
                environment.addLongValue(TunnelEnvironment.DROPPED_COUNT, 1);
            }
            environment.setLongValue(TunnelEnvironment.PENDING_COUNT, store.size());
        }
    }

    byte[] encode(List<Record> records) {
        // Offsets are built bottom-up, as FlatBuffers requires. The header, each record and both
        // vectors must exist before startRoot, because no other object can be built while a table
        // is open.
        FlatBufferBuilder builder = new FlatBufferBuilder(1024);
        int header = HeaderBuilder.buildHeader(builder, environment.getContext());
        List<Integer> payloads = new ArrayList<Integer>();
        List<Integer> stats = new ArrayList<Integer>();
        for (Record r : records) {
            // Kind 1, or null data, gives a stats record with 0 in its second field; every other
            // record becomes a payload carrying its bytes.
            if (r.kind == KIND_EVENT || r.data == null) {
                stats.add(StatsRecord.createRecord(builder, r.code, 0, r.time));
            } else {
                int data = PayloadRecord.createDataVector(builder, r.data);
                payloads.add(PayloadRecord.createPayload(builder, r.code, data, r.time));
            }
        }
        int items = RootTable.createItemsVector(builder, toArray(payloads));
        int extra = RootTable.createChildrenVector(builder, toArray(stats));
        RootTable.startRoot(builder);
        RootTable.addFirstOffset(builder, header);
        RootTable.addFlag(builder, (byte) 1);
        RootTable.addItemsOffset(builder, items);
        RootTable.addExtraOffset(builder, extra);
        RootTable.finish(builder, RootTable.endRoot(builder));
        // Copies just the finished buffer out of the builder's larger backing array.
        return builder.sizedByteArray();
    }

    private static int[] toArray(List<Integer> list) {
        int[] out = new int[list.size()];
        for (int i = 0; i < out.length; i++) {
            out[i] = list.get(i);
        }
        return out;
    }

    /**
     * Returns the live pair for a network group. A new pair starting now with count 0 replaces it
     * when none exists or the old one is older than getWindow. Example with the defaults: after
     * 150 records sent, the quota is 20000 − 150 = 19850; a day later the pair is reset and the
     * quota is back to 20000.
     */
    private long[] window(int network) {
        long[] w = windows.get(network);
        long now = System.currentTimeMillis();
        if (w == null || now - w[0] > config.getWindow()) {
            w = new long[]{now, 0};
            windows.put(network, w);
        }
        return w;
    }

    private final BatchDispatcher.BatchBusiness<Record> batchBusiness = new BatchDispatcher.BatchBusiness<Record>() {
        @Override
        public long getBatchSizeLimit() {
            return config.getBatchSize();
        }

        @Override
        public long getFlushDelay() {
            return config.getInterval();
        }

        @Override
        public boolean shouldFlush(long pendingSize) {
            return pendingSize > 0;
        }

        @Override
        public void flushItems(ArrayList<Record> items) {
            // The store gets its own copy of the flushed list, then an upload is asked for at
            // once.
            store(new ArrayList<Record>(items));
            uploader.scheduleUpload(0);
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }
    };

    private final UploadController.Uploader tunnelUploader = new UploadController.Uploader() {
        @Override
        public boolean supportsNetwork(int networkMode) {
            return config.isEnabled(networkMode);
        }

        @Override
        public long getNetworkBatchLimit(int networkGroup) {
            return config.getMaxCount();
        }

        @Override
        public long getNetworkQuota(int networkGroup) {
            // Limit minus the records already uploaded in the current window of this group.
            return config.getLimit(networkGroup) - window(networkGroup)[1];
        }

        @Override
        public long getPendingCount() {
            synchronized (store) {
                return store.size();
            }
        }

        @Override
        public Object takeData(long count) {
            List<Record> records;
            synchronized (store) {
                // A copy of the oldest count records is taken under the lock, and encode runs
                // after the lock is released. The records stay in the store until removeData takes
                // them out.
                records = new ArrayList<Record>(store.subList(0, (int) Math.min(count, store.size())));
            }
            // null when the store is empty.
            return records.isEmpty() ? null : new Batch(records, encode(records));
        }

        @Override
        public void recordUpload(int networkGroup, Object data) {
            window(networkGroup)[1] += ((Batch) data).records.size();
            environment.setLongValue(TunnelEnvironment.LAST_UPLOAD_TIME, System.currentTimeMillis());
        }

        @Override
        public void removeData(Object data) {
            Batch batch = (Batch) data;
            synchronized (store) {
                for (Record r : batch.records) {
                    // Record does not override equals, so remove matches by identity. Records
                    // already trimmed by store() are found missing, and storeSize drops only for
                    // records actually removed.
                    if (store.remove(r)) {
                        storeSize -= r.getSize();
                    }
                }
                environment.setLongValue(TunnelEnvironment.PENDING_COUNT, store.size());
            }
            environment.addLongValue(TunnelEnvironment.UPLOADED_COUNT, batch.records.size());
        }

        @Override
        public boolean upload(Object data) {
            String url = ServerAddress.get(ServerAddress.UPTUNNEL);
            // Without a configured server address, the upload fails before any request is made.
            if (url == null) {
                return false;
            }
            HttpRequest request = new HttpRequest();
            request.url = url;
            request.body = ((Batch) data).bytes;
            request.headers = new HashMap<String, String>();
            request.headers.put("Content-Type", "application/octet-stream");
            request.timeout = (int) config.getTimeout();
            try {
                HttpResponse response = AsyncHttpClientImpl.getInstance().post(request);
                // Only HTTP 200 counts as success; a null response or any exception counts as
                // failure.
                return response != null && response.statusCode == 200;
            } catch (Exception e) {
                ConsoleLogger.log(e);
                return false;
            }
        }

        @Override
        public long getRetryDelay() {
            return config.getRetryDelay(0);
        }

        @Override
        public int getMaxRetryCount() {
            return 0;
        }

        @Override
        public Executor getExecutor() {
            return null;
        }

        @Override
        public int getUploadTimeout() {
            return (int) config.getTimeout();
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onStop() {
        }

        @Override
        public void onNetworkSwitch() {
        }

        @Override
        public void reportResult(int result) {
            // Every result other than success adds one to FAILED_UPLOADS.
            if (result != RESULT_SUCCESS) {
                environment.addLongValue(TunnelEnvironment.FAILED_UPLOADS, 1);
            }
        }
    };
}
