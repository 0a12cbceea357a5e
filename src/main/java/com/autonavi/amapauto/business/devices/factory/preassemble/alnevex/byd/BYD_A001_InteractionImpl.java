/*
 * Channel adapter that keeps the in-car base behaviour for value lookups and start-up, but reports
 * no driving speed and a fixed USB update location.
 */
package com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.byd;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.IncallBaseAdapterImpl;
import com.autonavi.annotaion.ChannelAnnotation;

import java.util.ArrayList;
import java.util.List;

@ChannelAnnotation("C04010229023")
public class BYD_A001_InteractionImpl extends IncallBaseAdapterImpl{
	private static final String TAG = "BYD_A001_InteractionImpl";
	@Override
	public String getExtenalCustomId() {
		return "C04010229023";
	}
	@Override
	public int getIntValue(int key) {
		return super.getIntValue(key);
	}
	@Override
	public String getStringValue(int key) {
		return super.getStringValue(key);
	}
    @Override
    public boolean getBooleanValue(int key) {
        return super.getBooleanValue(key);
    }
    
	@Override
	public void doStartUp() {
		super.doStartUp();
	}
	
	@Override
	public float getVehicleDrivingSpeed() {
		// Returns -1.0F without querying the vehicle, replacing the base class speed read.
		return -1.0F;
	}
	
	@Override
	public List<String> getUsbUpdataPath() {
		// A new one-entry list is built on each call.
		List<String> paths = new ArrayList<>();
		paths.add("/storage/usb");
		return paths;
	}
    
    
}
