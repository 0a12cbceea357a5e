package unnamed;

/**
 * 会话数据管理.
 * 
 */
public class RequestSession {

	private static JsonParamFilter handler = null;

	/**
	 * 自增序列号
	 */
	private static int sequence = 100000;

	/**
	 * 获取处理器
	 *
	 * @return  当前处理器
	 */
	public static JsonParamFilter getHandler() {
		return handler;
	}

	/**
	 * 返回自增序列号
	 *
	 * @return 序列号 
	 */
	public static int nextSequence() {
		// Post-increment: the first call returns 100000, then 100001, and so on.
		return sequence++;
	}

}
