package unnamed;

import com.autonavi.amapauto.jni.protocol.data.JsonParam;

/**
 * json响应过滤器
 *
 */
public interface JsonParamFilter {

  /**
   * 此Json响应包是否可被接受
   *
   * @param param 传递的参数
   * @return true可被接受 false不可被接受
   */
  boolean accept(JsonParam param);
}
