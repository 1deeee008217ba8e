/*
 * Decides for each record whether it belongs in the table for the chosen kind (0 common, 1
 * deposit, 2 card). When the kind differs from the previous call, it also reconfigures the shared
 * PrimaryController table: column widths, total size and guide text. The last kind applied is kept
 * in a static field shared by all instances, so the layout is rebuilt once per change of kind
 * rather than once per record. With print set, column resizing is skipped, but the guide widths
 * and text are still applied.
 */
package jp.belladex.uenda;

import MelveDor.PrimaryController;

import gl.MBank;
import gl.PBank;

/* 種類チェック
 *  
 * 表表示の種類に応じて、レコードが表示対象かを判定し、表の列幅とガイドを設定する
 */
public class CheckKind {
    	
	
	// Msgf1
	public static boolean alivef = true;

	// 前回設定した表表示の種類 (-1 = 未設定)
	private static int kindSave = -1;
    
	public Msgf1 mf1		= new Msgf1();
	/**
	 * Supplies the guide index texts. Kinds 1, 2 and 0 use entries 0, 1 and 2, taken from the J or
	 * C array according to PBank.genre.
	 */
	MBank mbank	= new MBank();
	PBank pbank = new PBank();
	

	
	//--------------------------------------------
	
    // 種類チェック  kind=表表示の種類 0:common info  1:普通預金  2:カード情報 account=口座番号 item=項目
    public boolean check (String line, int kind, boolean print, String item, String breakdown, String account) {
    	
    	boolean retf = false; 
    	
        switch (kind) {
        // Kind 0 accepts every record; line, item, breakdown and account are not consulted.
        case 0:

 		       retf = true; 
        	
        	
         // Because kindSave starts at -1 and is static, the first call of a run always lays out
         // the table; later records of the same kind skip this block.
         if (kindSave != kind) {
        	 
	        	kindSave = kind;
	        	
	        	if(print == false) {
	        		// numberfCol is set here and again further down; the later call wins, so it
	        		// ends at 25.0.
	        		PrimaryController.instance.numberfCol.setPrefWidth(0.0);		// 番号
			        PrimaryController.instance.storedfCol.setPrefWidth(45.0);  		// 所在
			        PrimaryController.instance.seridfCol.setPrefWidth(0.0);			// ｼﾘｱﾙ
			        PrimaryController.instance.confirmfCol.setPrefWidth(0.0);		// Chk
			        PrimaryController.instance.datefCol.setPrefWidth(95.0);			// 日付
			        PrimaryController.instance.imagefCol.setPrefWidth(36.0);		// 絵顔
			        PrimaryController.instance.itemfCol.setPrefWidth(75.0);			// 項目

			        PrimaryController.instance.breakdownfCol.setPrefWidth(75.0);	// 内訳
			        PrimaryController.instance.namefCol.setPrefWidth(0.0);    		// 摘要
			        PrimaryController.instance.paymentfCol.setPrefWidth(75.0);		// 支払い				        
			        PrimaryController.instance.byfCol.setPrefWidth(0.0);			// 顔
			        PrimaryController.instance.accountfCol.setPrefWidth(50.0); 		// 口座
			        PrimaryController.instance.numberfCol.setPrefWidth(25.0);		// 番号
			        PrimaryController.instance.sellerfCol.setPrefWidth(80.0);		// 販売先
			        PrimaryController.instance.remarkfCol.setPrefWidth(161.0);		// 但し書き
			        PrimaryController.instance.depositfCol.setPrefWidth(75.0);		// お預かり
			        PrimaryController.instance.balancefCol.setPrefWidth(75.0);		// 金額
			        PrimaryController.instance.accountbalancefCol.setPrefWidth(75.0);// 普通預金
			        PrimaryController.instance.creditbalancefCol.setPrefWidth(75.0);// 定期預金
			        PrimaryController.instance.orderingfCol.setPrefWidth(0.0);		// 順序
			        PrimaryController.instance.childidfCol.setPrefWidth(0.0);		// 親子
			        // This is the total width for this kind; kinds 1 and 2 use 883.0 and 990.0,
			        // and every kind uses a height of 690.0.
			        PrimaryController.instance.tableView.setPrefWidth( 1063.0);		// 全体
			        PrimaryController.instance.tableView.setPrefHeight( 690.0);		// 高さ
	        	}
        	
	        	// ﾊﾞﾝｸｶｰﾄﾞ情報 ｶｰﾄﾞ情報の表示

	        	PrimaryController.instance.guideMes.setPrefWidth(522.0);
	        	PrimaryController.instance.guideIndex.setPrefWidth(1004.0);
	        	// Only genres 0 and 2 set the guide text; any other genre leaves the text from an
	        	// earlier kind in place.
	        	if(PBank.genre == 0) {
	        		PrimaryController.instance.guideIndex.setText(mbank.guideCIndexJ[2]);
	        	}else if(PBank.genre == 2) {
	    	        PrimaryController.instance.guideIndex.setText(mbank.guideCIndexC[2]);
	        	}
        	}
        	break;
        	        	
        	 
        // Kind 1 shows accounts that begin with "01" or "05", and accounts that begin with "03"
        // only when the item is "26" or "27". The account must be longer than two characters, so a
        // null account, "00" or a bare "01" gives false. For example, "0512" gives true, and
        // "0312" with item "30" gives false.
        case 1:	// ﾊﾞﾝｸ預金情報

        	retf = false; 
        	
        	if(account != null) {
	            if(!account.equals("00")) {
	            	if ( account.length() > 2 && account.substring(0, 2).equals("01") ) {
	            		retf = true; 
	            	}else if ( account.length() > 2 && account.substring(0, 2).equals("05") ) {
	            		retf = true; 
	            	}else if ( account.length() > 2 && account.substring(0, 2).equals("03") ) {
	            		// "03"は項目が"26"または"27"のときのみ対象とする
	            		if(item.equals("26")) {
	            			retf = true; 
	            		}else if(item.equals("27")) {
	            			retf = true; 
	            		}else {
	            			retf = false; 
	            		}
	            	}
	            }
        	}else {
        		retf = false; 
        	}
        	
            // In the kind 1 layout, the deposit and both balance columns are set to 0.0, and the
            // remark column is widened to 238.0 to fill the narrower 883.0 table.
            if (kindSave != kind) {
            	kindSave = kind;
            	
            	if(print == false) {
	            	PrimaryController.instance.numberfCol.setPrefWidth(0.0);				// 番号
			        PrimaryController.instance.storedfCol.setPrefWidth(45.0);  			// 所在
			        PrimaryController.instance.seridfCol.setPrefWidth(0.0);				// ｼﾘｱﾙ
			        PrimaryController.instance.confirmfCol.setPrefWidth(0.0);			// Chk
			        PrimaryController.instance.datefCol.setPrefWidth(95.0);				// 日付
			        PrimaryController.instance.imagefCol.setPrefWidth(36.0);			// 絵顔
			        PrimaryController.instance.itemfCol.setPrefWidth(75.0);				// 項目
	
			        PrimaryController.instance.breakdownfCol.setPrefWidth(75.0);		// 内訳
			        PrimaryController.instance.namefCol.setPrefWidth(0.0);    			// 摘要
			        PrimaryController.instance.paymentfCol.setPrefWidth(75.0);			// 支払い				        
			        PrimaryController.instance.depositfCol.setPrefWidth(0.0);			// お預かり
			        PrimaryController.instance.byfCol.setPrefWidth(0.0);				// 顔
			        PrimaryController.instance.accountfCol.setPrefWidth(50.0); 			// 口座
			        PrimaryController.instance.numberfCol.setPrefWidth(0.0);			// 番号
			        PrimaryController.instance.sellerfCol.setPrefWidth(75.0);			// 販売先
			        PrimaryController.instance.remarkfCol.setPrefWidth(238.0);			// 但し書き
			        PrimaryController.instance.balancefCol.setPrefWidth(75.0);			// 金額
			        PrimaryController.instance.accountbalancefCol.setPrefWidth(0.0);	// 普通預金
			        PrimaryController.instance.creditbalancefCol.setPrefWidth(0.0);		// 定期預金
			        PrimaryController.instance.orderingfCol.setPrefWidth(0.0);			// 順序
			        PrimaryController.instance.childidfCol.setPrefWidth(0.0);			// 親子
			        PrimaryController.instance.tableView.setPrefWidth( 883.0);			// 全体
			        PrimaryController.instance.tableView.setPrefHeight( 690.0);			// 高さ
            	}
            	
            	// 普通預金情報 普通預金情報の表示
	            PrimaryController.instance.guideMes.setPrefWidth(343.0);
	            PrimaryController.instance.guideIndex.setPrefWidth(825.0);	            
	        	if(PBank.genre == 0) {
	        		PrimaryController.instance.guideIndex.setText(mbank.guideCIndexJ[0]);
	        	}else if(PBank.genre == 2) {
	    	        PrimaryController.instance.guideIndex.setText(mbank.guideCIndexC[0]);
	        	}
            }
            break;
        
        // Kind 2 shows accounts that begin with "03" (longer than two characters) or "04"; every
        // other account gives false.
        case 2:	// カード情報

        	retf = false; 
        	
            if ( account.length() > 2 && account.substring(0, 2).equals("03") ) {
            	if(PrimaryController.instance.glovalBankCode != null) {
		        	if(PrimaryController.instance.glovalBankCode.equals("0300")) {
		        		retf = true;
		        	}else if(!PrimaryController.instance.glovalBankCode.equals(account)) {
		        		retf = false;
		        	}
            	}
            		
            	// All three item branches set true, so an "03" account always leaves this block as
            	// true, and items other than 26 and 27 show fee information.
            	if(item.equals("26")) {
            		retf = true; 
            	}else if(item.equals("27")) {
            		retf = true; 
            	}else {
            		retf = true; 			// 手数料情報の表示
            	}
            }else if ( account.substring(0, 2).equals("04") ) {
            	retf = true; 
            }

            // imagefCol is not set in this block, so it keeps whatever width the previous kind
            // left.
            if (kindSave != kind) {
            	kindSave = kind;
            	
            	if(print == false) {
		            PrimaryController.instance.numberfCol.setPrefWidth(0.0);			// 番号
			        PrimaryController.instance.storedfCol.setPrefWidth(45.0);  			// 所在
			        PrimaryController.instance.seridfCol.setPrefWidth(0.0);				// ｼﾘｱﾙ
			        PrimaryController.instance.confirmfCol.setPrefWidth(0.0);			// Chk
			        PrimaryController.instance.datefCol.setPrefWidth(95.0);				// 日付
			        PrimaryController.instance.itemfCol.setPrefWidth(75.0);				// 項目
	
			        PrimaryController.instance.breakdownfCol.setPrefWidth(75.0);		// 内訳
			        PrimaryController.instance.namefCol.setPrefWidth(0.0);    			// 摘要
			        PrimaryController.instance.paymentfCol.setPrefWidth(75.0);			// 支払い				        
			        PrimaryController.instance.depositfCol.setPrefWidth(75.0);			// お預かり
			        PrimaryController.instance.byfCol.setPrefWidth(0.0);				// 顔
			        PrimaryController.instance.accountfCol.setPrefWidth(50.0); 			// 口座
			        // numberfCol is set a second time here as well; the later value, 20.0, wins.
			        PrimaryController.instance.numberfCol.setPrefWidth(20.0);			// 番号
			        PrimaryController.instance.sellerfCol.setPrefWidth(75.0);			// 販売先
			        PrimaryController.instance.remarkfCol.setPrefWidth(184.0);			// 但し書き
			        PrimaryController.instance.balancefCol.setPrefWidth(0.0);			// 金額
			        PrimaryController.instance.accountbalancefCol.setPrefWidth(75.0);	// 普通預金
			        PrimaryController.instance.creditbalancefCol.setPrefWidth(75.0);	// 定期預金
			        PrimaryController.instance.orderingfCol.setPrefWidth(0.0);			// 順序
			        PrimaryController.instance.childidfCol.setPrefWidth(0.0);			// 親子
			        PrimaryController.instance.tableView.setPrefWidth( 990.0);			// 全体
			        PrimaryController.instance.tableView.setPrefHeight( 690.0);			// 高さ
            	}
            	
            	// ﾊﾞﾝｸｶｰﾄﾞ情報 ｶｰﾄﾞ情報の表示
	            PrimaryController.instance.guideMes.setPrefWidth(449.0);
	            PrimaryController.instance.guideIndex.setPrefWidth(942.0);
	            if(PBank.genre == 0) {
            		PrimaryController.instance.guideIndex.setText(mbank.guideCIndexJ[1]);
            	}else if(PBank.genre == 2) {
                    PrimaryController.instance.guideIndex.setText(mbank.guideCIndexC[1]);
            	}
            }
    	 	break;

		// Unknown kinds return false and leave both the layout and kindSave untouched.
		default:break;
        }
        
        return retf;
    }
}
