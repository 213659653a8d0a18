/*
 * Shared string constants: two server URLs built by appending paths to Constant.API_SERVER, a set
 * of dash-separated codes, and map key names.
 */
package com.bridetra.bb.util;

import com.bridetra.im.communication.Constant;

public interface AppConstants {

	String SHARE_IMAGE_URL = Constant.API_SERVER + "/share/bb-share.png";
	String DESCRIPTION_URL = Constant.API_SERVER + "/des.html";
	/**
	 * Each code's value spells out its own name: first group, a dash, then the number, so
	 * CODE_003_012 is "003-012". All values are distinct, and declaration order carries no
	 * meaning, which is why 003-012 and 004-004 sit outside their groups.
	 */
	String CODE_001_001 = "001-001";
	String CODE_001_002 = "001-002";
	String CODE_001_003 = "001-003";
	String CODE_001_004 = "001-004";
	String CODE_001_005 = "001-005";
	String CODE_001_006 = "001-006";
	String CODE_001_007 = "001-007";
	String CODE_001_008 = "001-008";
	String CODE_001_009 = "001-009";
	String CODE_001_010 = "001-010";
	String CODE_003_012 = "003-012";

	String CODE_002_001 = "002-001";
	String CODE_002_002 = "002-002";
	String CODE_002_003 = "002-003";
	String CODE_002_004 = "002-004";
	String CODE_002_005 = "002-005";

	String CODE_003_001 = "003-001";
	String CODE_003_002 = "003-002";
	String CODE_003_003 = "003-003";
	String CODE_003_004 = "003-004";
	String CODE_003_005 = "003-005";
	String CODE_003_006 = "003-006";
	String CODE_003_007 = "003-007";
	String CODE_003_008 = "003-008";
	String CODE_003_009 = "003-009";
	String CODE_003_010 = "003-010";
	String CODE_003_013 = "003-013";
	String CODE_003_014 = "003-014";
	String CODE_003_015 = "003-015";

	String CODE_004_001 = "004-001";
	String CODE_004_002 = "004-002";

	String CODE_005_001 = "005-001";
	String CODE_005_002 = "005-002";
	String CODE_005_003 = "005-003";
	String CODE_005_004 = "005-004";

	String CODE_009_001 = "009-001";

	String CODE_004_004 = "004-004";
	/**
	 * Plain key strings, each equal to the lower-camel form of its field name.
	 */
	String KEY_TYPE = "type";
	String KEY_GROUP_ID = "groupId";
	String KEY_NAME = "name";
	String KEY_CLUSTER_ID = "clusterId";
}
