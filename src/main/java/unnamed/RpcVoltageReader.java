package unnamed;

import com.neusoft.c3alfus.commservice.CommServiceApi;

public class RpcVoltageReader {

    public static float getVoltage() {
        byte[] buffer = new byte[25];
        byte[] ret = CommServiceApi.getRpcInfo(1881, (byte) 0x05);
        if (ret == null ) {
            return -1;
        }
        int ret_length = ret[0];
        int ret_code = ret[2];
        // ret[0] must report length 5 and ret[2] a zero status. Anything else, or a null reply,
        // yields -1.
        if (ret_length == 5 && ret_code == 0) {
            // Raw value is two big-endian unsigned bytes scaled by 0.05625.
            int strenght = ( toUnsigned(ret[3]) * 256 + toUnsigned(ret[4]) );
            // For example, bytes 0x00 and 0xF0 give 240, and 240 * 0.05625 = 13.5.
            return (float)(strenght * 0.05625);
        }
        return -1;
    }
    
    /**
     * Vehicle speed in km/h from the same RPC service, type 0x01, framed like the voltage reply;
     * -1 when there is no valid reply.
     */
    public static float getSpeed() {
        byte[] ret = CommServiceApi.getRpcInfo(1881, (byte) 0x01);
        if (ret == null || ret[0] != 5 || ret[2] != 0) {
            return -1;
        }
        return toUnsigned(ret[3]) * 256 + toUnsigned(ret[4]);
    }

    /**
     * Maps a sign-extended byte back to 0..255, so -16 becomes 240.
     */
    private static int toUnsigned( int value ) {
        if ( value < 0 ) {
            return value + 256;
        }
        return value;
    }
    
}
