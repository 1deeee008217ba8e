package MelveDor.TableUtils;

import MelveDor.MyApp;

import gl.MBank;
import gl.PBank;

import jp.belladex.uenda.NumcheckL;

public class GetTables {
/**
 * 項目や内訳等のコードテーブルからデータを取得する。
 * 
 */

	public static boolean alivef = true;

	/**
	 * Values of pos for getTable, one per switch case; 5 has no constant and no case.
	 */
	public static final int MYITEM      = 0;
	public static final int MYBREAKDOWN = 1;
	public static final int ACCOUNT     = 2;
	public static final int MYPAYS      = 3;
	public static final int MYSELLERS   = 4;

	/**
	 * Shared by all instances and used only by getTable, to decide whether coname keeps its
	 * spaces.
	 */
	static NumcheckL nc = new NumcheckL();
	
	CodeTables CT = new CodeTables();
	MBank mbank = new MBank();
	PBank pbank = new PBank();

	/**
	 * Returns a 760-slot array of names from the table chosen by pos, in table order and in the
	 * column for MyApp.genre, packed from index 0 and followed by null slots. For MYBREAKDOWN and
	 * MYSELLERS a non-null coname is first looked up as an item name; for ACCOUNT it is looked up
	 * as a payee name. The code found there narrows the result to rows whose code starts with it.
	 * Returns null when pos is outside 0 to 4.
	 */
	public String[] getTable(String caller, int pos, String coname) {
		String coindex = null;
		// pos 5 passes this range test, but no case handles it, so it reaches default and also
		// yields null.
		if (pos >= 0 &&   pos <= 5) {
			// Fixed capacity: more than 760 non-empty matches would index past the end and throw
			// ArrayIndexOutOfBoundsException.
			String[] returnStr = new String[760];
			String wcoindex = null;
			String wseindex = null;

			if (coname != null) {
				// Only a name that NumcheckL does not treat as a number has its full-width and
				// half-width spaces removed before it is compared with the stripped table names.
				if (!nc.isNumber(coname)) {
					coname=coname.replace("　","").replace(" ","");
				}
			}

			// Only positions 1, 2 and 4 resolve coname to a parent code; for MYITEM and MYPAYS
			// coindex stays null, so coname has no effect and the whole table is listed.
			if (coname != null) {
				if (pos == 1 || pos == 4) {
					String mitemdbvalue = null;
					// 項目から項目コード取得
					for( int i = 0; i < CodeTables.iitem; i++ ) {
						// If no name matches, coindex stays null and the filter below is off, so
						// an unknown coname lists the entire table rather than nothing.
						if( CodeTables.mitemdbvalueI[i] != null && !(CodeTables.mitemdbvalueI[i].equals("")) ) {
							if (MyApp.genre == 0) {
								mitemdbvalue = CodeTables.mitemdbvalueD[i];
							} else if (MyApp.genre == 1) {
								mitemdbvalue = CodeTables.mitemdbvalueE[i];
							} else if (MyApp.genre == 2) {
								mitemdbvalue = CodeTables.mitemdbvalueC[i];
							}
							// 項目から項目名取得して、項目コードに変換
							if( mitemdbvalue != null && coname.equals(mitemdbvalue.replace("　","").replace(" ",""))) {
								coindex = CodeTables.mitemdbvalueI[i] ;
								break;
							}
						}
					}
				} else if (pos == 2) {
					// For ACCOUNT, coname is matched against payee names, and the matching payee
					// code becomes the prefix that account codes are compared with.
					String mpaybyvalue = null;
					for( int i = 0; i < CodeTables.ipayby; i++ ) {
						if( CodeTables.mpaybyvalueI[i] != null && !(CodeTables.mpaybyvalueI[i].equals("")) ) {
							if (MyApp.genre == 0) {
								mpaybyvalue = CodeTables.mpaybyvalueD[i];
							} else if (MyApp.genre == 1) {
								mpaybyvalue = CodeTables.mpaybyvalueE[i];
							} else if (MyApp.genre == 2) {
								mpaybyvalue = CodeTables.mpaybyvalueC[i];
							}
							// 支払先から支払先名取得して、支払先コードに変換
							if( mpaybyvalue != null && coname.equals(mpaybyvalue.replace("　","").replace(" ",""))) {
								coindex = CodeTables.mpaybyvalueI[i] ;
								break;
							}
						}
					}
				}
			}

			// k is the next free slot. It advances only after a non-null, non-empty name, so a
			// skipped name is overwritten by the next one written. Example: names "A", "", "B"
			// give returnStr[0]="A" and returnStr[1]="B". An empty name written last stays at slot
			// k, so callers should stop at the first null or empty entry.
			int k = 0;
			switch (pos) {

			case MYITEM:
			 //項目の場合は
				for (int j = 0; j < CodeTables.iitem; j++) {
					if( CodeTables.mitemdbvalueI[j] != null && !(CodeTables.mitemdbvalueI[j].equals("")) ){
						// Only the first two characters of each code are compared with coindex, so
						// every non-empty code must be at least two characters long, or substring
						// throws StringIndexOutOfBoundsException. With a genre other than 0, 1 or
						// 2 nothing is written and the result is all null.
						wcoindex = (CodeTables.mitemdbvalueI[j]).substring(0, 2);
						if (coindex == null || coindex.equals(wcoindex)) {
							if (MyApp.genre == 0) {
								returnStr[k] = CodeTables.mitemdbvalueD[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 1) {
								returnStr[k] = CodeTables.mitemdbvalueE[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 2) {
								returnStr[k] = CodeTables.mitemdbvalueC[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							}
							if (k > 0 && returnStr[k-1] != null && !(returnStr[k-1].equals("")) && !(returnStr[k-1].equals(" "))) {
							}
						}
					}
				}
				break;

			case MYBREAKDOWN:
				for (int j = 0; j < CodeTables.ibreakdown; j++) {
					if( CodeTables.mbreakdowndbvalueI[j] != null && !(CodeTables.mbreakdowndbvalueI[j].equals("")) ) {
						wcoindex = (CodeTables.mbreakdowndbvalueI[j]).substring(0, 2);
						if (coindex == null || coindex.equals(wcoindex)) {
							if (MyApp.genre == 0) {
								returnStr[k] = CodeTables.mbreakdowndbvalueD[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 1) {
								returnStr[k] = CodeTables.mbreakdowndbvalueE[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 2) {
								returnStr[k] = CodeTables.mbreakdowndbvalueC[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							}
							if (k > 0 && returnStr[k-1] != null && !(returnStr[k-1].equals("")) && !(returnStr[k-1].equals(" "))) {
							}
						}
					}
				}
				break;

			case ACCOUNT:
				for (int j = 0; j < CodeTables.iaccount; j++) {
					if( CodeTables.maccountdbvalueI[j] != null && !(CodeTables.maccountdbvalueI[j].equals("")) ) {
						wcoindex = (CodeTables.maccountdbvalueI[j]).substring(0, 2);
						if (coindex == null || coindex.equals(wcoindex)) {
							if (MyApp.genre == 0) {
								returnStr[k] = CodeTables.maccountdbvalueD[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 1) {
								returnStr[k] = CodeTables.maccountdbvalueE[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 2) {
								returnStr[k] = CodeTables.maccountdbvalueC[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							}
							if (k > 0 && returnStr[k-1] != null && !(returnStr[k-1].equals("")) && !(returnStr[k-1].equals(" "))) {
							}
						}
					}
				}
				break;
			// Payee rows are never narrowed: coindex is not consulted in this case, so every payee
			// with a name is listed.
			case MYPAYS:
				for (int j = 0; j < CodeTables.ipayby; j++) {
					if( CodeTables.mpaybyvalueI[j] != null && !(CodeTables.mpaybyvalueI[j].equals("")) ) {
						if (MyApp.genre == 0) {
							returnStr[k] = CodeTables.mpaybyvalueD[j];
							if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
								k++;
							}
						} else if (MyApp.genre == 1) {
							returnStr[k] = CodeTables.mpaybyvalueE[j];
							if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
								k++;
							}
						} else if (MyApp.genre == 2) {
							returnStr[k] = CodeTables.mpaybyvalueC[j];
							if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
								k++;
							}
						}
					}
				}
				break;
			case MYSELLERS:
				for( int j = 0; j < CodeTables.isellers; j++ ) {
					if(CodeTables.sellerdbvalueI[j]  != null  && !(CodeTables.sellerdbvalueI[j].equals("")) ) {
						// A seller is kept when the first two characters of its code equal the
						// item code found from coname, or when no item was found.
						wseindex = (CodeTables.sellerdbvalueI[j]).substring(0, 2);
						if (coindex == null || coindex.equals(wseindex)) {
							if (MyApp.genre == 0) {
								returnStr[k] = CodeTables.sellerdbvalueD[j];
								if (coindex != null && returnStr[k] != null && !(returnStr[k].equals("")) && !(returnStr[k].equals(" "))) {
								}
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 1) {
								returnStr[k] = CodeTables.sellerdbvalueE[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							} else if (MyApp.genre == 2) {
								returnStr[k] = CodeTables.sellerdbvalueC[j];
								if( returnStr[k] != null && !(returnStr[k].equals("")) ) {
									k++;
								}
							}
						}
					}
				}
				break;
			// Reached only for pos 5, the one value inside the range check that has no case.
			default:
				return null;
			}

			return returnStr;
		} else {
			return null;
		}
	}
	/**
	  * 項目から項目名へ変換
	  * 引数：項目コード
	  * @return 項目名
	  */
	public String xchangetoItem(String gnum) {
		// ".." means no match yet. An empty code returns it unchanged, while a code that matches
		// no row, or matches under a genre other than 0, 1 or 2, ends as "?".
		String acostname = "..";
		String strSrc =null;
		String strOrg =null;

		// Only half-width spaces are removed, and this happens before the null test, so a null
		// gnum throws NullPointerException here and callers must pass a non-null code. Example:
		// "01 02" becomes "0102".
		gnum=gnum.replace(" ","");

		if( gnum == null || gnum.equals("") ) {
			return acostname;
		}

		for( int i = 0; i < CodeTables.iitem; i++ ) {
			if( CodeTables.mitemdbvalueI[i] != null && !(CodeTables.mitemdbvalueI[i].equals("")) ) {
				if( CodeTables.mitemdbvalueI[i] != null && !(CodeTables.mitemdbvalueI[i].equals("")) ) {
					strOrg = CodeTables.mitemdbvalueI[i];
					strSrc = gnum;
					// Codes must be equal after space removal, and the first matching row wins
					// because every branch leaves the loop.
					if( strOrg.equals(strSrc) ) {
						if(MyApp.genre == 0) {
							acostname = CodeTables.mitemdbvalueD[i];
							break;
						} else if(MyApp.genre == 1) {
							acostname = CodeTables.mitemdbvalueE[i];
							break;
						} else if (MyApp.genre == 2) {
							acostname = CodeTables.mitemdbvalueC[i];
						}
						break;
					}
				}
			}
		}
		// 項目名がない場合は、その他
		if( acostname.equals("..")) {
			acostname = "?";
		}
		return acostname;
	}
	/**
	  * 内訳から内訳名へ変換
	  * 引数：内訳コード
	  * @return 内訳名
	  */
	public String xchangetoBreakdown(String gnum) {
		// Same scheme as xchangetoItem but with "...." as the marker, so an empty code returns
		// "...." and an unknown code returns "?".
		String abreakdowndname = "....";
		String strSrc =null;
		String strOrg =null;

		gnum=gnum.replace(" ","");

		if( gnum == null || gnum.equals("") ) {
			return abreakdowndname;
		}

		for( int i = 0; i < CodeTables.ibreakdown; i++ ) {
			if( CodeTables.mbreakdowndbvalueI[i] != null && !(CodeTables.mbreakdowndbvalueI[i].equals("")) ) {
				if( CodeTables.mbreakdowndbvalueI[i] != null && !(CodeTables.mbreakdowndbvalueI[i].equals("")) ) {
					strOrg = CodeTables.mbreakdowndbvalueI[i];
					strSrc = gnum;
					if( strOrg.equals(strSrc) ) {
						if(MyApp.genre == 0) {
							abreakdowndname = CodeTables.mbreakdowndbvalueD[i];
							break;
						} else if(MyApp.genre == 1) {
							abreakdowndname = CodeTables.mbreakdowndbvalueE[i];
							break;
						} else if (MyApp.genre == 2) {
							abreakdowndname = CodeTables.mbreakdowndbvalueC[i];
						}
						break;
					}
				}
			}
		}
		// 内訳名がない場合は、その他
		if( abreakdowndname.equals("....")) {
			abreakdowndname = "?";
		}

		return abreakdowndname;
	}
	/**
	  * 法定科目から法定科目名へ変換
	  * 引数：法定科目コード
	  * @return 法定科目名
	  */
	public String xchangetoAccount(String gnum) {
		// Same scheme over the account table: "...." for an empty code, "?" when no row matches.
		String acname = "....";
		String strSrc =null;
		String strOrg =null;

		gnum=gnum.replace(" ","");

		if( gnum == null || gnum.equals("") ) {
			return acname;
		}

		for( int i = 0; i < CodeTables.iaccount; i++ ) {
			if( CodeTables.maccountdbvalueI[i] != null && !(CodeTables.maccountdbvalueI[i].equals("")) ) {
				if( CodeTables.maccountdbvalueI[i] != null && !(CodeTables.maccountdbvalueI[i].equals("")) ) {
					strOrg = CodeTables.maccountdbvalueI[i];
					strSrc = gnum;
					if( strOrg.equals(strSrc) ) {
						if(MyApp.genre == 0) {
							acname = CodeTables.maccountdbvalueD[i];
							break;
						} else if(MyApp.genre == 1) {
							acname = CodeTables.maccountdbvalueE[i];
							break;
						} else if (MyApp.genre == 2) {
							acname = CodeTables.maccountdbvalueC[i];
						}
						break;
					}
				}
			}
		}
		// 勘定科目がない場合は、その他
		if( acname.equals("....")) {
			acname = "?";
		}
		return acname;
	}

	/**
	* 法定科目から法定科目名へ変換
	* 引数：法定科目コード
	* @return 法定科目名
	*/
	public static String xchangetoAccountJ(String line, String gnum) {
		String acname = "....";
		String strSrc =null;
		String strOrg =null;

		// Unlike xchangetoAccount, this also strips full-width spaces and always returns the D
		// column name whatever MyApp.genre is. Being static, it needs no instance.
		gnum=gnum.replace("　","").replace(" ","");

		if( gnum == null || gnum.equals("") ) {
			return acname;
		}

		for( int i = 0; i < CodeTables.iaccount; i++ ) {
			if( CodeTables.maccountdbvalueI[i] != null && !(CodeTables.maccountdbvalueI[i].equals("")) ) {
				if( CodeTables.maccountdbvalueI[i] != null && !(CodeTables.maccountdbvalueI[i].equals("")) ) {
					strOrg = CodeTables.maccountdbvalueI[i];
					strSrc = gnum;
					if( strOrg.equals(strSrc) ) {
						acname = CodeTables.maccountdbvalueD[i];
						break;
					}
				}
			}
		}
		// 法定科目がない場合は、その他
		if( acname.equals("....")) {
			acname = "?";
		}
		return acname;
	}

	/**
	* 法定科目から法定科目名へ変換
	* 引数：法定科目コード
	* @return 法定科目名
	*/
	public static String xchangetoAccountE(String gnum) {
		// Static lookup that always returns the E column name; it strips only half-width spaces,
		// returns "...." for an empty code and "?" for an unknown one.
		String acname = "....";
		String strSrc =null;
		String strOrg =null;

		gnum=gnum.replace(" ","");

		if( gnum == null || gnum.equals("") ) {
			return acname;
		}

		for( int i = 0; i < CodeTables.iaccount; i++ ) {
			if( CodeTables.maccountdbvalueI[i] != null && !(CodeTables.maccountdbvalueI[i].equals("")) ) {
				if( CodeTables.maccountdbvalueI[i] != null && !(CodeTables.maccountdbvalueI[i].equals("")) ) {
					strOrg = CodeTables.maccountdbvalueI[i];
					strSrc = gnum;
					if( strOrg.equals(strSrc) ) {
						acname = CodeTables.maccountdbvalueE[i];
						break;
					}
				}
			}
		}
		// 法定科目がない場合は、その他
		if( acname.equals("....")) {
			acname = "?";
		}
		return acname;
	}

	/**
	  * 支払先から支払先名へ変換
	  * 引数：支払先コード
	  * @return 支払先名
	  */
	public String xchangetoPayby(String gnum) {
		// Payee lookup with ".." as the marker: an empty code returns "..", and an unknown code
		// returns "?".
		String apaybyname = "..";
		String strSrc =null;
		String strOrg =null;

		gnum=gnum.replace(" ","");

		if( gnum == null || gnum.equals("") ) {
			return apaybyname;
		}

		for (int i = 0; i < CodeTables.ipayby; i++ ) {
			if( CodeTables.mpaybyvalueI[i] != null && !(CodeTables.mpaybyvalueI[i].equals("")) ) {
				strOrg = CodeTables.mpaybyvalueI[i];
				strSrc = gnum;
				if( strOrg.equals(strSrc) ) {
					if(MyApp.genre == 0) {
						apaybyname = CodeTables.mpaybyvalueD[i];
						break;
					} else if (MyApp.genre == 1) {
						apaybyname = CodeTables.mpaybyvalueE[i];
						break;
					} else if (MyApp.genre == 2) {
						apaybyname = CodeTables.mpaybyvalueC[i];
					}
					break;
				}
			}
		}
		// 支払先がない場合は、その他
		if( apaybyname.equals("..")) {
			apaybyname = "?";
		}
		return apaybyname;
	}
	/**
	  * 売り手コードから売り手名へ変換
	  * 引数：項目コード, 売り手コード
	  * @return 売り手名
	  */
	public String xchangetoSeller(String itemcode, String gnum) {
		// Returns "...." when either argument is empty. itemcode is checked only for emptiness,
		// and the seller row is found by gnum alone.
		String asellname = "....";
		String strSrc =null;
		String strOrg =null;
		// gnum is stripped before either check, so a null gnum throws even when itemcode is empty.
		gnum=gnum.replace(" ","");
		if( itemcode == null || itemcode.equals("") ) {
			return asellname;
		}
		if( gnum == null || gnum.equals("") ) {
			return asellname;
		}
		for( int i = 0; i < CodeTables.isellers; i++ ) {
			if(CodeTables.sellerdbvalueI[i]  != null && !(CodeTables.sellerdbvalueI[i].equals("")) ) {
				strOrg = CodeTables.sellerdbvalueI[i];
				strSrc = gnum;
				if( strOrg.equals(strSrc) ) {
					if(MyApp.genre == 0) {
						asellname = CodeTables.sellerdbvalueD[i];
						break;
					} else if (MyApp.genre == 1) {
						asellname = CodeTables.sellerdbvalueE[i];
						break;
					} else if(MyApp.genre == 2) {
						asellname = CodeTables.sellerdbvalueC[i];
					}
					break;
				}
			}
		}
		// 売り手がない場合は、その他

		if( asellname.equals("....")) {
			asellname = "?";
		}

		return asellname;
	}
	/**
	  * 項目名から項目コードへ変換
	  * 引数 : 項目名
	  * @return 項目コード
	  */
	public String xchangefromItem(String itemname) {
		// Returns "!!" for an empty name and ".." when no row matches, so callers can tell missing
		// input from an unknown name.
		String gnum =null;
		String witemname = null;
		String strSrc =null;
		String strOrg =null;
		// Stripping runs before the null test, so the name must not be null.
		itemname=itemname.replace(" ","");
		if( itemname == null || itemname.equals("") ) {
				return "!!";
		}
		for (int i = 0; i < CodeTables.iitem; i++ ) {
			if( CodeTables.mitemdbvalueI[i] != null && !(CodeTables.mitemdbvalueI[i].equals("")) ) {
				if(MyApp.genre == 0) {
					witemname =CodeTables.mitemdbvalueD[i];
					// Rows with no name in the current genre's column are skipped and can never be
					// matched.
					if( witemname == null || witemname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 1) {
					witemname =CodeTables.mitemdbvalueE[i];
					if( witemname == null || witemname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 2) {
					witemname =CodeTables.mitemdbvalueC[i];
					if( witemname == null || witemname.equals("") ) {
						continue;
					}
				}
				strOrg = witemname.replace("　","").replace(" ","");
				strSrc = itemname.replace("　","").replace(" ","");
				if( strOrg.equals(strSrc) ) {
					gnum = CodeTables.mitemdbvalueI[i];
					break;
				}
			}
		}
		if( gnum == null ) {
			gnum = "..";
		}
		return gnum;
	}
	/**
	  * 内訳名から内訳コードへ変換
	  * 引数: (項目コード, )内訳名
	  * @return 内訳コード
	  */
	public String xchangefromBreakdown(String itemcode, String breakname) {
		// Returns "!!" for an empty name and "...." when no row matches; note that the not-found
		// marker differs from xchangefromItem's "..".
		String gnum = null;
		String wbreakname = null;
		String strSrc =null;
		String strOrg =null;

		breakname=breakname.replace(" ","");
		if( breakname == null || breakname.equals("") ) {
			return "!!";
		}
		for (int i = 0; i < CodeTables.ibreakdown; i++ ) {
			if( CodeTables.mbreakdowndbvalueI[i] != null && !(CodeTables.mbreakdowndbvalueI[i].equals("")) ) {
				if(MyApp.genre == 0) {
					wbreakname =CodeTables.mbreakdowndbvalueD[i];
					if( wbreakname == null || wbreakname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 1) {
					wbreakname =CodeTables.mbreakdowndbvalueE[i];
					if( wbreakname == null || wbreakname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 2) {
					wbreakname =CodeTables.mbreakdowndbvalueC[i];
					if( wbreakname == null || wbreakname.equals("") ) {
						continue;
					}
				}
				strOrg = wbreakname.replace("　","").replace(" ","");
				strSrc = breakname.replace("　","").replace(" ","");
				// With an item code, a name matches only in a row whose code starts with it, which
				// separates equal breakdown names under different items. Example: with codes
				// "0105" and "0205" both named "Misc", itemcode "02" yields "0205" even though
				// "0105" comes first. Without an item code, the first row with that name wins.
				if( itemcode != null ) {
					String wgnum = CodeTables.mbreakdowndbvalueI[i];
					// Every breakdown code must have at least two characters here, or substring
					// throws StringIndexOutOfBoundsException.
					if( strOrg.equals(strSrc) && itemcode.equals(wgnum.substring(0,2))) {
						gnum = wgnum;
						break;
					}
				} else {
					if( strOrg.equals(strSrc) ) {
						gnum = CodeTables.mbreakdowndbvalueI[i];
						break;
					}
				}
			}
		}
		if( gnum == null ) {
			gnum = "....";
		}
		return gnum;
	}
	/**
	  * 法定科目名から法定科目コードへ変換
	  * 引数 : 法定科目名
	  * @return 法定科目コード
	  */
	public String xchangefromAccount(String acname) {
		// Returns "!!" for an empty name and "...." when no account row matches.
		String gnum = null;
		String wacname = null;
		String strSrc =null;
		String strOrg =null;

		acname=acname.replace(" ","");
		if( acname == null || acname.equals("") ) {
			return "!!";
		}
		for (int i = 0; i < CodeTables.iaccount; i++ ) {
			if( CodeTables.maccountdbvalueI[i] != null && !(CodeTables.maccountdbvalueI[i].equals("")) ) {
				if(MyApp.genre == 0) {
					wacname =CodeTables.maccountdbvalueD[i];
					if( wacname == null || wacname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 1) {
					wacname =CodeTables.maccountdbvalueE[i];
					if( wacname == null || wacname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 2) {
					wacname =CodeTables.maccountdbvalueC[i];
					if( wacname == null || wacname.equals("") ) {
						continue;
					}
				}
				strOrg = wacname.replace("　","").replace(" ","");
				strSrc = acname.replace("　","").replace(" ","");
				if( strOrg.equals(strSrc) ) {
					gnum = CodeTables.maccountdbvalueI[i];
					break;
				}
			}
		}
		if( gnum == null ) {
			gnum = "....";
		}
		return gnum;
	}
	/**
	  * 支払先名から支払先コードへ変換
	  * 引数 : 支払先名
	  * @return 支払先コード
	  */
	public String xchangefromPayby(String mypayby) {
		// Returns "!!" for an empty name and ".." when no payee row matches.
		String gnum = null;
		String strSrc =null;
		String strOrg =null;
		String wmypayby =null;

		mypayby=mypayby.replace(" ","");
		if( mypayby == null || mypayby.equals("") ) {
			return "!!";
		}
		for (int i = 0; i < CodeTables.ipayby; i++ ) {
			if( CodeTables.mpaybyvalueI[i] != null && !(CodeTables.mpaybyvalueI[i].equals("")) ) {
				if(MyApp.genre == 0) {
					wmypayby =CodeTables.mpaybyvalueD[i];
					if( wmypayby == null || wmypayby.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 1) {
					wmypayby =CodeTables.mpaybyvalueE[i];
					if( wmypayby == null || wmypayby.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 2) {
					wmypayby =CodeTables.mpaybyvalueC[i];
					if( wmypayby == null || wmypayby.equals("") ) {
						continue;
					}
				}
				// A row is compared only when it has a name for the current genre; both sides lose
				// both kinds of space, and the first match wins.
				strOrg = wmypayby.replace("　","").replace(" ","");
				strSrc = mypayby.replace("　","").replace(" ","");
				if( strOrg.equals(strSrc) ) {
					gnum = CodeTables.mpaybyvalueI[i];
					break;
				}
			}
		}
		if( gnum == null ) {
			gnum = "..";
		}
		return gnum;
	}
	/**
	  * 売り手名から売り手コードへ変換
	  * 引数 : (項目コード, )売り手名
	  * @return 売り手コード
	  */
	public String xchangefromSeller(String itemcode, String asellname) {
		// Returns "!!" for an empty name and "...." when no seller row matches.
		String gnum = null;
		String strSrc =null;
		String strOrg =null;
		String wasellname = null;
		asellname=asellname.replace(" ","");
		if( asellname == null || asellname.equals("") ) {
			return "!!";
		}
		for (int i = 0; i <CodeTables.isellers; i++ ) {
			if( CodeTables.sellerdbvalueI[i]  != null && !(CodeTables.sellerdbvalueI[i].equals("")) ) {
				if(MyApp.genre == 0) {
					wasellname =CodeTables.sellerdbvalueD[i];
					if( wasellname == null || wasellname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 1) {
					wasellname =CodeTables.sellerdbvalueE[i];
					if( wasellname == null || wasellname.equals("") ) {
						continue;
					}
				} else if (MyApp.genre == 2) {
					wasellname =CodeTables.sellerdbvalueC[i];
					if( wasellname == null || wasellname.equals("") ) {
						continue;
					}
				}
				strOrg = wasellname.replace("　","").replace(" ","");
				strSrc = asellname.replace("　","").replace(" ","");
				// 項目を指定している。
				if (itemcode != null) {
					// 項目と売り手の整合性保持
					String wgnum = CodeTables.sellerdbvalueI[i];
					// Same prefix rule as in xchangefromBreakdown: the first two characters of the
					// seller code must equal itemcode, so the seller belongs to that item.
					if( strOrg.equals(strSrc) && itemcode.equals(wgnum.substring(0,2))) {
						gnum = wgnum;
						break;
					}
					// 項目指定なし
				} else {
					if( strOrg.equals(strSrc) ) {
						gnum = CodeTables.sellerdbvalueI[i];
						break;
					}
				}
			}
		}
		if( gnum == null ) {
			gnum = "....";
		}
		return gnum;
	}
}
