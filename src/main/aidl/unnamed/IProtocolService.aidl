package unnamed;

import unnamed.IProtocolCallback;

// The JSON protocol service a client binds: it registers its callback under its request author and sends requests.
interface IProtocolService {
    void registerReceive(String requestAuthor, IProtocolCallback callback);
    void unregisterCallback(String requestAuthor, IProtocolCallback callback);
    void receiveClientRequest(String requestAuthor, String json);
}
