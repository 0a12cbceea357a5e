package unnamed;

// A JSON protocol client's callback: replies and notifications (sendData), synchronous pulls (requestSync).
interface IProtocolCallback {
    void sendData(String json);
    String requestSync(String json);
}
