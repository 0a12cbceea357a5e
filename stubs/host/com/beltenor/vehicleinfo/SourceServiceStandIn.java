// Stand-in for the car's MCU source service ("coagent.source", com.beltenor.vehicleinfo.
// ISourceInterface): holds fuel level (0-8), distance to empty and low-battery SOC, answers each
// vehicle-control request sent with sendProtocol with the MCU's frame (group 0x15 at byte 3, sub id
// at byte 7, values after it), and pushes a fuel frame to the registered callbacks when the fuel
// changes.
package com.beltenor.vehicleinfo;

import standin.car.CarServiceBinder;

public class SourceServiceStandIn extends CarServiceBinder {
    public int fuelLevel;
    public int dte;
    public int socUnder;

    public SourceServiceStandIn() {
        super(ISourceInterface.class);
    }

    @Override
    protected Object handle(String method, Object[] args) {
        switch (method) {
            case "registerCallBack":
                callbacks.add(args[0]);
                return null;
            case "unregisterCallBack":
                callbacks.remove(args[0]);
                return null;
            case "sendProtocol":
                byte[] request = (byte[]) args[2];
                if (request[0] == (byte) 0xE0) {
                    fire("onProtocolNotify", (Object) fuelFrame());
                } else if (request[0] == (byte) 0xE3) {
                    fire("onProtocolNotify", (Object) dteFrame());
                } else if (request[0] == (byte) 0x15) {
                    byte[] f = frame(0x3A);
                    f[13] = (byte) socUnder;
                    fire("onProtocolNotify", (Object) f);
                }
                return null;
            default:
                return null;
        }
    }

    public void setFuelLevel(int level) {
        fuelLevel = level;
        fire("onProtocolNotify", (Object) fuelFrame());
    }

    private static byte[] frame(int sid) {
        byte[] f = new byte[24];
        f[3] = 0x15;
        f[7] = (byte) sid;
        return f;
    }

    private byte[] fuelFrame() {
        byte[] f = frame(0x24);
        f[8] = (byte) fuelLevel;
        return f;
    }

    private byte[] dteFrame() {
        byte[] f = frame(0x08);
        f[17] = (byte) dte;
        f[18] = (byte) (dte >> 8);
        f[19] = (byte) (dte >> 16);
        return f;
    }
}
