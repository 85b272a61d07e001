/*
 * MessagePack record of one third-party account row, filled from TBL_THIRD_PARTY_ACC by
 * DbMigrationV100 and packed into its cache file inside ThirdPartyAccountList. Each @Index fixes
 * the field's slot in the packed array, and @Optional lets a field be nil or missing when the data
 * is read back.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class ThirdPartyAccount {
	/**
	 * Slots 0 to 9 follow the column order of the migration query; renumbering them would change
	 * the layout of files already written.
	 */
	@Index(0) @Optional public Long accountType; // 账号类型
	@Index(1) @Optional public String userId; // 用户Id
	@Index(2) @Optional public String userName; // 用户名
	@Index(3) @Optional public String nickName; // 昵称
	@Index(4) @Optional public String sign;
	@Index(5) @Optional public String sign2;
	@Index(6) @Optional public String sign3;
	@Index(7) @Optional public Long expiredTime; // 过期时间
	@Index(8) @Optional public Boolean isLogined; // 是否登录
	@Index(9) @Optional public Integer updateStatus;

    public ThirdPartyAccount() {
    }

    public ThirdPartyAccount(Long accountType, String userId, String userName, String nickName, String sign, String sign2, String sign3, Long expiredTime, Boolean isLogined, Integer updateStatus) {
        this.accountType = accountType;
        this.userId = userId;
        this.userName = userName;
        this.nickName = nickName;
        this.sign = sign;
        this.sign2 = sign2;
        this.sign3 = sign3;
        this.expiredTime = expiredTime;
        this.isLogined = isLogined;
        this.updateStatus = updateStatus;
    }
    
}
