/*
 * Decides whether a net bank entry can be refreshed, using the entry's bank approach, its bank's
 * login types and the entry's chosen login type.
 */
package com.jalvotra.moneymgr.vo.helper;

import com.lanrovan.csw.protocols.vo.NetBankEntry;
import com.lanrovan.csw.protocols.vo.NetBankLoginType;
import com.lanrovan.sdk.binding.data.Bank;
import com.lanrovan.sdk.binding.data.LoginType;

import java.util.List;

import unnamed.CollectionUtils;

public class NbkEntryCheckHelper {
	
	/** 
     * 账号是否支持刷新 
     * @param entry 支持刷新的网银 
     * 
     * @return 是否支持刷新 
     */  
	public static boolean isEntryCanRefresh(NetBankEntry entry){
		// Stays false for a null entry or bank, an approach other than NONE, an empty login type
		// list, or no login type matching entry.loginType.
		boolean isNbkCanRefresh = false;
		if(entry != null 
				&&entry.netBank != null
				&&Bank.Approach.NONE.name().equals(entry.netBank.approach)){
			
			List<NetBankLoginType>loginTypes = entry.netBank.loginTypes;
			if(!CollectionUtils.isEmpty(loginTypes)){
				for(NetBankLoginType loginType:loginTypes){
					// Only the first matching login type decides, and the result is true only when
					// its status equals the ENABLE name.
					if(loginType.type.equals(entry.loginType)){
						isNbkCanRefresh = LoginType.Status.ENABLE.name().equals(loginType.status);
						break;
					}
				}
			}
		}
		
		return isNbkCanRefresh;
	}
	
}
