/*
 * Shared definitions for the vehicle proxy: enums for dialog kinds, TBOX or network states,
 * customer ids, certification environments, content types and id types, plus negative integer
 * exception codes, short string error codes and car-type key strings. Most members are plain
 * constants. The logic is in DialogType.contains, which matches a name against the constants, and
 * in CustomerId, whose int lookup depends on declaration order and whose isLike helpers group ids.
 * No state is kept, so members can be used in any order.
 */
package com.beltenor.vehicle.proxy.define;

public class CommonTypeDefine {
	
	
	public enum DialogType {
		TSPCONNECTFAILURE,
		
		TUID_NOT_EXISTS,
		
		NETWORK_UNREACHABLE,
		
		UNICOM_TSP_FAILD,
		UNICOM_TSP_ARREARAGE,
		UNICOM_TSP_TOKEN_FAILED,
		UNICOM_TSP_TOKEN_TIMEOUT,
		UNICOM_TSP_TOKEN_EXPIRE,
		UNICOM_TSP_VID_INVALID,
		UNICOM_TSP_REQUEST_VIN_TIMEOUT,
		UNICOM_TSP_VID_EXPIRE,
		UNICOM_TSP_REQUEST_VIN_ERROR,
		UNICOM_TSP_OTHER_ERROR;

		/**
		 * Scans values() and compares each constant's name() with exact, case-sensitive equals, so
		 * "NETWORK_UNREACHABLE" gives true while "network_unreachable" or an unknown name gives
		 * false. Unlike DialogType.valueOf(String) it never throws, and a null name gives false
		 * because equals(null) is false.
		 */
		public static boolean contains(String name) {
			DialogType[] dialogTypes = DialogType.values();
			for (DialogType dialogType : dialogTypes) {
				if(dialogType.name().equals(name)) return true;
			}
			return false;
		}
	}
	
	/**
	 * TBOX类型
	 */
	public enum NetWorkState {
		INTERNAL_TBOX,
		EXTERNAL_TBOX,
		WIFI_EXTERNAL_TBOX,
		NONE, 
		UNKNOWN,
		WIFI
	}
	
	/**
	 * Numeric exception codes run from -1 to -12 with no gaps or repeats, so each negative value
	 * identifies one cause.
	 */
	public static final int EXCEPTION_CODE_CERT_INVALID 			= -1;
	public static final int EXCEPTION_CODE_LOCAL 					= -2;
	public static final int EXCEPTION_CODE_TSP_RESPONSE_INVALID 	= -3;
	public static final int EXCEPTION_CODE_GET_UCS_HOST_FAILED 		= -4;
	public static final int EXCEPTION_CODE_UPLOAD_FILAED 			= -5;
	public static final int EXCEPTION_CODE_DOWNLOAD_FAILED 			= -6;
	public static final int EXCEPTION_CODE_NETWORK_TIMEOUT 			= -7;
	public static final int EXCEPTION_CODE_NETWORK_REQUEST_FAILED 	= -8;
	public static final int EXCEPTION_CODE_REMOTE_EXCEPTION       	= -9;
	public static final int EXCEPTION_CODE_PARAMS_INVALID       	= -10;
	public static final int EXCEPTION_CODE_NETWORK_UNREACHABLE      = -11;
	public static final int EXCEPTION_CODE_TUID_NOT_EXISTS   		= -12;
	public static final String EXCEPTION_STR_TSP_FILAED             = "D01";
	public static final String EXCEPTION_STR_TUID_NOTEXIST          = "D02";
	public static final String EXCEPTION_STR_TSP_INACTIVE           = "J01";
	public static final String EXCEPTION_STR_TSP_EXPIRE             = "J02";
	public static final String EXCEPTION_STR_TSP_INEXPORE           = "J03";
	public static final String EXCEPTION_STR_NETWORK_UNREACHABLE    = "W01";
	
	/**
	 * Each UNICOM_TSP_* DialogType constant has a same-named string code here; FAILD takes Z10,
	 * while ARREARAGE through OTHER_ERROR take Z01 to Z09 in declaration order.
	 */
	public static final String EXCEPTION_STR_UNICOM_TSP_FAILD                   = "Z10";
	public static final String EXCEPTION_STR_UNICOM_TSP_ARREARAGE               = "Z01";
	public static final String EXCEPTION_STR_UNICOM_TSP_TOKEN_FAILED            = "Z02";
	public static final String EXCEPTION_STR_UNICOM_TSP_TOKEN_TIMEOUT           = "Z03";
	public static final String EXCEPTION_STR_UNICOM_TSP_TOKEN_EXPIRE            = "Z04";
	public static final String EXCEPTION_STR_UNICOM_TSP_VID_INVALID             = "Z05";
	public static final String EXCEPTION_STR_UNICOM_TSP_REQUEST_VIN_TIMEOUT     = "Z06";
	public static final String EXCEPTION_STR_UNICOM_TSP_VID_EXPIRE              = "Z07";
	public static final String EXCEPTION_STR_UNICOM_TSP_REQUEST_VIN_ERROR       = "Z08";
	public static final String EXCEPTION_STR_UNICOM_TSP_OTHER_ERROR             = "Z09";

	
	public static final String strCA_C211_CarType_1 = "CA_C211_CARTYPE_1";
	public static final String strCA_C211_CarType_2 = "CA_C211_CARTYPE_2";
	public static final String strCA_C211_CarType_3 = "CA_C211_CARTYPE_3";
	public static final String strCA_C211_CarType_4 = "CA_C211_CARTYPE_4";
	public static final String strCA_C211_CarType_5 = "CA_C211_CARTYPE_5";
	public static final String strCA_C211_CarType_6 = "CA_C211_CARTYPE_6";
	public static final String strCA_C211_CarType_7 = "CA_C211_CARTYPE_7";
	public static final String strCA_C211_CarType_8 = "CA_C211_CARTYPE_8";
	public static final String strCA_C211_CarType_9 = "CA_C211_CARTYPE_9";
	
	/**
	 * Unlike the upper-case C211 keys above, each S301 value is the exact text of its own field
	 * name, with prefix and mixed case, so string comparisons must use these values as written.
	 */
	public static final String strCA_S301_CarType_0 = "strCA_S301_CarType_0";
	public static final String strCA_S301_CarType_1 = "strCA_S301_CarType_1";
	public static final String strCA_S301_CarType_2 = "strCA_S301_CarType_2";
	public static final String strCA_S301_CarType_3 = "strCA_S301_CarType_3";
	public static final String strCA_S301_CarType_4 = "strCA_S301_CarType_4";
	public static final String strCA_S301_CarType_5 = "strCA_S301_CarType_5";
	public static final String strCA_S301_CarType_6 = "strCA_S301_CarType_6";
	public static final String strCA_S301_CarType_7 = "strCA_S301_CarType_7";
	public static final String strCA_S301_CarType_8 = "strCA_S301_CarType_8";
	public static final String strCA_S301_CarType_9 = "strCA_S301_CarType_9";
	public static final String strCA_S301_CarType_10 = "strCA_S301_CarType_10";
	public static final String strCA_S301_CarType_11 = "strCA_S301_CarType_11";
	public static final String strCA_S301_CarType_12 = "strCA_S301_CarType_12";
	public static final String strCA_S301_CarType_13 = "strCA_S301_CarType_13";

	/**
	 * Declaration order is part of the contract: valueOf(int) matches on ordinal, so inserting or
	 * reordering constants changes which customer an integer selects.
	 */
	public enum CustomerId {
		B17,
		GEELY_CV,
		GEELY_SV,
		S401,
		ALNEVEX_V301_S,
		ALNEVEX_R103_H15T,
		ALNEVEX_C301,
		ALNEVEX_C211,
		ALNEVEX_B511,
		ALNEVEX_B211,
		ALNEVEX_A301,
		ALNEVEX_V302,
		ALNEVEX_S301,
		ALNEVEX_S111;

		/**
		 * Overloads the built-in valueOf(String) with an ordinal lookup. For example, 0 gives B17,
		 * 3 gives S401 and 13 gives ALNEVEX_S111, while any value outside 0 to 13, such as -1 or
		 * 14, falls back to S401 instead of throwing.
		 */
		public static CustomerId valueOf(int value) {
			for (CustomerId item : values()) {
				if ((item.ordinal()) == value){
					return item;
				}
			}
			return S401;
		}

		/**
		 * True for ALNEVEX_R103_H15T, ALNEVEX_V302 and ALNEVEX_V301_S only; S401 itself gives
		 * false. As with every isLike helper, a null argument throws NullPointerException because
		 * a switch on an enum reads its ordinal.
		 */
		public static boolean isLikeS401(CustomerId customerId) {
			switch (customerId) {
				case ALNEVEX_R103_H15T:
				case ALNEVEX_V302:
				case ALNEVEX_V301_S:
					return true;
			}
			return false;
		}

		public static boolean isLikeC301(CustomerId customerId){
			switch (customerId) {
				case ALNEVEX_C301:
					return true;
			}
			return false;
		}

		public static boolean isLikeC211(CustomerId customerId){
			switch (customerId) {
				case ALNEVEX_C211:
					return true;
			}
			return false;
		}

		/**
		 * Here and in isLikeB211 and isLikeA301, the matched constant is the one in the case
		 * label, which need not share the method's name: S401 here, ALNEVEX_A301 and ALNEVEX_B211
		 * below.
		 */
		public static boolean isLikeB511(CustomerId customerId){
			switch (customerId) {
				case S401:
					return true;
			}
			return false;
		}

		public static boolean isLikeB211(CustomerId customerId){
			switch (customerId) {
				case ALNEVEX_A301:
					return true;
			}
			return false;
		}

		public static boolean isLikeA301(CustomerId customerId){
			switch (customerId) {
				case ALNEVEX_B211:
					return true;
			}
			return false;
		}
	}

	/**
	 * These two helpers sit on CommonTypeDefine rather than inside CustomerId, so callers write
	 * CommonTypeDefine.isLikeS111(id); each is true only for its single ALNEVEX_ constant.
	 */
	public static boolean isLikeS111(CustomerId customerId){
		switch (customerId) {
			case ALNEVEX_S111:
				return true;
		}
		return false;
	}

	public static boolean isLikeS301(CustomerId customerId){
		switch (customerId) {
			case ALNEVEX_S301:
				return true;
		}
		return false;
	}


	public enum CertificationEnvironment {
		INCALL,
		PREPROD,
		DEMO
	}

	public enum ContentType {
		CER,
		KEY,
		BKS
	}

	public enum IDType {
		TUID,
		UUID,
		ICCID
	}


}
