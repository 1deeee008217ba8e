/*
 * Holds the program's user-facing text as string arrays, one array per message. In the message
 * arrays the Japanese text sits at index 0, English at index 1 and Chinese at index 2, so a single
 * language index picks matching wording from any of them. The two column-header tables at the end
 * do not follow this order. Most arrays are instance fields, reached through the static instance
 * reference that the constructor sets. A few are static and can be read before any object exists.
 * Many entries are fragments with leading or trailing spaces, newlines or separators, meant to be
 * joined with other text.
 */
package gl;

/**
 * Every array field is final, but that only fixes the reference. Its elements can still be
 * reassigned at run time, and any such change is seen by every reader of the same array.
 */
public class MBank{

	/**
	 * Stays null until the first MBank is constructed, so reading an instance field through it
	 * before then throws a NullPointerException. Each later construction overwrites it, so it
	 * always points at the most recently created object.
	 */
	public static MBank instance;

	/**
	 * Same wording as str_InitialStart, except that the Japanese and English entries here end with
	 * a newline and the Chinese one does not.
	 */
	final public String str_guideMes[] = {
		 "初回起動時、初期化の為お時間がかかります。\n"
		,"When you start it for the first time, it will take some time to initialize.\n"
		,"第一次啟動應用程式時，需要一些時間進行初始化。"
	};

	/**
	 * Each entry is multi-line help text broken with \n. The English entry is joined at compile
	 * time from four literals with +, so it is still one element and the array keeps exactly three
	 * entries.
	 */
	final public String str_userHelp[] = {
		 " ブラウザから画像をドラッグアンドドロップする場合は、\n最初ブラウザから画像をデスクトップにドラッグアンドドロップする。\nアマゾンの場合はその前に新しいタブに表示させ、その画像をドラッグする。\nその後、デスクトップから家計簿にドラッグアンドドロップしてください。'.avif'はNG\n"
		,			" If you want to drag and drop an image from your browser,\n"
					+ "first drag and drop the image from your browser to your desktop.\n"
					+ " Then drag and drop it from your desktop to your household account book."
					+ "'.avif' is NG\n"
		,"如果您想从浏览器拖放图像，\n请先将图像从浏览器拖放到桌面。 \n对于亚马逊，首先将其显示在新选项卡中并拖动图像。\n然后，将其从桌面拖放到家庭账簿中。不允许使用'.avif'\n"
	};

			final public String mesOld[] = {
		  "外形は一部しか見えていません。 広げて使用して下さい。"
		, "Only part of the outline is visible. Please spread it out and use it."
		, "僅部分輪廓可見。 請展開並使用。"
	};

	/**
	 * The Japanese and English entries end with \n, so text appended after them starts on a new
	 * line.
	 */
	final public String CalculateOpt[] = {
			 "現金、口座には初期残高を設定して下さい。\n"
			,"Please set the initial balance for cash and accounts.\n"
			,"请设置现金和账户的初始余额。 \n"
		}; 

		/**
		 * Each entry begins with the ※ reference mark, the same mark messageforJar uses for its
		 * notice.
		 */
		final public String mesDefaultPrint[] = {
				  "※ご使用のOSで使用したいプリンターを デフォルト に指定してください。"
				, "※Please specify the printer you want to use with your operating system as the default."
				, "※請指定您希望作業系統預設使用的印表機。"
			};

	final public String mesFileNotValid[] = {
			  "ファイルが無効です！ "
			, "file is not valid ! "
			, "文件无效！" 
	};
	
	final public String mesFileGoOn[] = {
		  "ファイルを処理中です！ "
		, "Processing file! "
		, "正在处理文件！" 
	};
	
	final public String mesGmessage[] = {
		  "初期設定テーブルの作成でエラーがありました。"
		, "There was an error creating the initial settings table."
		, "创建初始设置表时出错。"
	};
	
	final public String mesConnectBtn[] = {
		  "しばらくお待ちください。"
		, "Please wait."
		, ""
	};

	final public String mesGuideMes[] = {
		  "DB ユーザーとDB パスワードを入力してください。"
		, "Please enter your DB user and DB password."
		, "请稍等。"
	};

	final public String mesNicknamwIn[] = {
		  "ニックネームを入力してください。"
		, "Please enter your nickname."
		, "請輸入您的暱稱。"
	};

	final public String mesKeyErr[] = {
		  "数字以外は禁止です"
		, "Anything other than numbers is prohibited."
		, "禁止使用除数字以外的任何内容。"
	};
	
	final public String mesOriginServerMissing[] = {
		  "オリジンサーバーは、ターゲットリソースの現在の表現を見つけられなかった。"
		, "The origin server could not find a current representation of the target resource."
		, "源服务器找不到目标资源的当前表示。"
	};
	
	/**
	 * The HTTP status code is written into the text of each entry, so the number reads the same in
	 * all three languages.
	 */
	final public String mesHtmlForbidden[] = {
		  "403 Forbidden; アクセス拒否"
		, "403 Forbidden; Access denied"
		, "403 Forbidden；拒绝访问"
	};
	
	/**
	 * Static, so it can be read as MBank.mesSrvNotFound without going through instance.
	 */
	final public static String mesSrvNotFound[] = {
		  "サーバーが見つかりません。"
		, "The server cannot be found."
		, "找不到服务器。"
	};

	/**
	 * Static, with four elements. The fourth is an empty string, so the length is 4 and index 3
	 * returns "", unlike the three-element mesRefused below with the same first three texts.
	 */
	final public static String mesConnectionRefused[] = {
		  "接続拒否"
		, "Connection refused"
		, "连接被拒绝"
		, ""
	};
	
	final public String mesRedirectErr[] = {
		  "リダイレクトエラー"
		, "redirect error"
		, "重定向错误"
	};
	
	final public String mesBadGateway[] = {
		  " 準備中"
		, " in preparation"
		, " 在准备"
	};
	
	final public String mesServiceUnavailable[] = {
		  "サービスは利用できません"
		, "Service Unavailable"
		, "暂停服务"
	};
	
	final public String mesLoginNG[] = {
		  "サーバーの接続に失敗しました。"
		, "Server connection failed."
		, "未能连接到服务器。"
	};
	
	final public String mesInternalServerError[] = {
		  " サーバ内部エラー"
		, " Server internal error"
		, " 服务器内部错误"
	};
	
	final public String mesSrvunknown[] = {
		  "サーバー名異常。"
		, "Server name error."
		, "服务器名称错误。"
	};
	
	/**
	 * Instance-field counterpart of the static mesConnectionRefused. It has the same three texts
	 * but no fourth empty element.
	 */
	final public String mesRefused[] = {
		  "接続拒否"
		, "Connection refused"
		, "连接被拒绝"
	};
	
	final public String mesUserCheckNG[] = {
		  "ユーザー認証失敗。"
		, "User authentication failure."
		, "用户认证失败。"
	};
	
	final public String mesUserRegistration[] = {
		  "ユーザー登録をして下さい。"
		, "Please register as a user."
		, "请注册成为用户。"
	};
	
	final public String mesDataNotFound[] = {
		  "データが見つかりません。"
		, "No data found."
		, "未找到數據。"
	};
	
	final public String mesAppNotAlive[] = {
		  "サーバーは有効ですが、サービスが起動していません。"
		, "The server is valid, but the service is not started."
		, "服务器有效，但服务未启动。"
	};
	
	final public String mesNoLogin[] = {
		  "サーバーに接続してません。ログインボタンをクリックしてください！"
		, "Not connecting to server, Please login!"
		, "未连接到服务器。 点击登录按钮！"
	};
	
	final public String mesNotFound[] = {
		  "見つかりません"
		, "not found"
		, "未找到"
	};
	
	final public String mesSrvErr[] = {
		  "サーバーエラー"
		, "Server error"
		, "服務器錯誤"
	};
	
	final public String mesAsteriskErr[] = {
		  "入金データが含まれています。"
		, "Contains deposit data."
		, "包含存款数据。"
	};
	
	final public String mesOutofRangeErr[] = {
		  "対象外です。"
		, "Not applicable."
		, "不适用。"
	};
	
	final public String mesOneTimeMes[] = {
		  "xTuneServerからメールを送信しました。"
		, "Sent email to you from xTuneServer."
		, "我从xTuneServer发送了一封电子邮件。"
	};
	
	final public String mesCannotHelp[] = {
		  "私たちはあなたを助けることはできません。"
		, "Sorry! , we Can't help you."
		, "我们无法为您服务。"
	};
	
	final public String mesCannotDisplay[] = {
		  "ニックネームを解除した後に、セキュリティ制限を解除して下さい。"
		, "After removing the nickname, please remove the security restrictions."
		, "刪除暱稱後，請解除安全限制。"
	};

	/**
	 * msgmail01 through msgmail04 hold pieces of the same mail text. The English entry here ends
	 * with a space, so text appended after it follows on the same line.
	 */
	final public String msgmail01[] = { 
		  "ご利用ありがとう御座います。"
		, "Thank you,This is "
		, "谢谢您的使用。"
	};
	final public String msgmail02[] = { 
		  "xTuneServer からご連絡致します。"
		, "xTuneServer."
		, "xTuneServer将与您联系。 "
	};

	/**
	 * The English entry is two literals joined with +, giving one element that contains a blank
	 * line. Every entry ends with the password label and a trailing space, so a value appended to
	 * it follows directly.
	 */
	final public String msgmail03[] = { 
		  " 再確認用のパスワードをお知らせ致します。 パスワード "
		, " Hello, We will inform you of the password for reconfirmation.\n"
		+ "\n Password "
		, " 我们会通知您密码以供再次确认。 密码 "
	};
	final public String msgmail04[] ={ 
		  "'time pass' 領域にご入力ください。"
		, "Please Enter 'time pass' Area."
		, "请在“ 1次通过”区域中输入。 "
	};
	 
	final public String str_mesfit[] = {
		"確認しました。"
	   	,"I have confirmed it."
   		,"我已經確認了。"
	};
	 
	/**
	 * Starts with \n and ends with "; ", so when it is appended to other text it starts a new line
	 * and leaves room for a value after the separator.
	 */
	final public String str_mesmisfit[] = {
		"\n不一致 ; "
		, "\nmismatch ; "
		, "\n不匹配 ； "
	};

	/**
	 * Each entry ends with a space, so a date or value appended to it is separated from the label.
	 */
	final public String str_uuidLimit[] = {
		"現時点の使用期限 "
	   	,"Current expiry date "
   		,"当前到期日 "
	};
	/**
	 * str_Restart, str_DbUserPass, str_DbUserEntry and str_DbPassEntry are the prompts about
	 * restarting and about typing the DB user and password, each into its own field followed by
	 * Enter.
	 */
	final public String str_Restart[] = {
		"一旦終了して、再度起動して下さい。"
	   	,"Please close it and restart it again."
   		,"请关闭它并重新启动。"
	};

	final public String str_DbUserPass[] = {
		 "再度起動の後、DBユーザー と DBパスワード を入力して下さい。"
		,	"After restarting, enter the DB user and DB password."
		, "重新啟動後，輸入DB用戶和DB密碼。"
	};

	final public String str_DbUserEntry[] = {
		 "DBユーザーを入力して Enter キー を押してください。"
		,"Enter the DB user and press Enter."
		,"輸入資料庫使用者並按 Enter 鍵。"
	};

	final public String str_DbPassEntry[] = {
		 "DBパスワードを入力して Enter キー を押してください。"
		,	"Enter the DB password and press Enter."
		,	"請輸入您的資料庫密碼並按 Enter 鍵。"
	};
	
	/**
	 * Covers the case where the program runs locally and no version check is done.
	 * str_latestVersion and str_Uselatest below cover the outcomes of a check.
	 */
	final public String str_Version[] = {
		 "ローカル動作状態なので、バージョンチェックは行いません。"
		,	"Since it's running locally, a version check won't be performed."
		,	"由於程式在本機上運行，因此不會執行版本檢查。"
	};
	
	final public String str_latestVersion[] = {
		  "最新バージョン"
		, "Latest version"
		, "最新版本"
	};
	
	final public String str_Uselatest[] = {
		  "お使いのバージョンは最新です。"
		, "Your version is up to date."
		, "您的版本已是最新版本。"
	};
	
	/**
	 * Same wording as str_guideMes, but with no trailing newline in any entry.
	 */
	final public String str_InitialStart[] = {
		"初回起動時、初期化の為お時間がかかります。"
		,	"When you start it for the first time, it will take some time to initialize."
		,	"第一次启动时，需要一些时间来初始化。"
	};

	final public String mesLoginDone[] = {
		  "サーバーに接続しました。"
		, "Connected to the server"
		, "已连接到服务器。"
	};
	
	/**
	 * Like mesHtmlForbidden, the 401 status code is part of the text itself.
	 */
	final public String mesAuthorizationRequired[] = {
		  "401 承認が必要です"
		,"401 Authorization Required"
		,"401 需要授权"
	};
	
   /**
    * The blank line inside the initializer adds no element, so the array still has three entries
    * in the usual language order.
    */
   final public String mesSendedOnetimePass[] = {
		 	 "xTuneServerからワンタイムパスを送信しました。"
	
			, "we sent a one-time pass from xTuneServer."
			, "我们从 xTuneServer 发送了一次性通行证。"
	};
	
	final public String mesOnetimePassError[] = {
		  "ワンタイムパスワードが不正です。"
		, "Invalid one-time password."
		, "一次性密码无效。"
	};

	/**
	 * The quoted 'userID' and 'nickName' in these prompts name input fields, and they are kept
	 * untranslated in every language.
	 */
	final public String mesInputEmail[] = {
		"'userID' の場所に email を入力して Enter-Key を押して下さい。"
			,	"Enter your email address in the 'userID' field and press Enter."
		,	"輸入您的電子郵件代替'userID'，然後按 Enter 鍵。"
	};
	
	final public String mesNicknameandPassEnter[] = {
		"'nickName' の場所にニックネームを入力して Enter-Key を押して下さい。これは大切な単語です。"
			,	"Type your nickname in the place of 'nickName' and press Enter-Key. This is an important word."
		,	"輸入您的暱稱來代替'nickName'，然後按 Enter 鍵。這是一個重要的字。"
	};

	final public String mesUserRegistrationCompleted[] = {
		  "ユーザー登録は完了しました。"
		, "User registration is complete."
		, "用户注册完成。"
	};
	
	final public String mesNicknameReEnter[] = {
		  "ニックネームを変更して下さい。"
		, "Please change your nickname."
		, "请更改您的昵称。"
	};
	
	final public String mesInvalidEmail[] = {
		  "email が不正です。"
		, "Invalid email."
		, "電子郵件無效。"
	};
	
	final public String mesNoConnect[] = {
		  "サーバーに接続してください。"
		, "Please connect to the server."
		, "請連接到伺服器。"
	};
	
	/**
	 * str_transeLbl through str_numberLbl_tool are the status and label texts for sending and
	 * receiving records, such as transferring, retransmitting, receiving, prohibited states and
	 * completion.
	 */
	final public String str_transeLbl[] = {
		  "転送中"
		, "Transferring"
		, "轉移"
	};
	
	final public String str_reTranseLbl[] = {
		  "再転送中"
		, "Retransmitting"
		, "重新轉移"
	};
	
	final public String str_inhibit_Recieve[] = {
		  "受信禁止中"
		, "Reception Prohibited"
		, "禁止接待"
	};
	
	final public String str_Update_Mode[] = {
		  "更新モードで転送"
		, "Transfer in Update Mode"
		, "以更新模式传输"
	};

	final public String str_inhibit_Delete[] = {
		  "削除禁止中"
		, "Deletion prohibited"
		, "禁止刪除"
	};
	
	final public String str_Receive[] = {
		  "受信中"
		, "Receiving"
		, "接收"
	};
	
	/**
	 * Receiving counterpart of str_transeLbl_end. One marks the end of reception, the other the
	 * end of transfer.
	 */
	final public String str_Receive_end[] = {
		"受信終了"
		, "End of reception"
		, "接待完成"
	};

	
	final public String str_transeLbl_end[] = {
		  "転送終了"
		, "Completed"
		, "轉帳完成"
	};
	
	final public String str_leaveBtn[] ={
		  "表示停止"
		, "Display stopped"
		, "顯示停止"
	};

	final public String str_leaveBtn_tool[] ={
		  "転送中止/表示消去"
		, "Cancel transfer/Clear display"
		, "取消傳輸/刪除顯示"
	};

	final public String str_numberLbl_tool[] ={
		  "転送中のmid番号"
		, "Mid number being transferred"
		, "正在傳輸的中間號碼"
	};
	
	/**
	 * mesNicknameDuplicationCheck through mesSendEmailFailed cover the steps of registering a new
	 * user: the nickname check, identity confirmation and whether the mail was sent.
	 */
	final public String mesNicknameDuplicationCheck[] = {
		  "ニックネームの重複を確認します。"
		, "Check for duplicate nicknames."
		, "检查重复的昵称。"
	};
	
	final public String mesNewUserRegist[] = {
		  "新規ユーザー登録"
		, "New User Registration"
		, "新用戶註冊"
	};
	
	final public String mesSelfCheck[] = {
		  "本人確認のため "
		, "To verify your identity "
		, "用於身份驗證 "
	};
	
	final public String mesSendEmailDone[] = {
		  "メールを送信しました。"
		, "we sent an e-mail."
		, "我们发了一封电子邮件。"
	};
	
	final public String mesSendEmailFailed[] = {
			  "メール送信が失敗しました。"
		   	, "Email transmission failed."
			, "电子邮件传输失败。"
	};
	
	final public String mesDataNotExist[] = {
			"データーは存在しません。"
			, "data is Empty."
		   	, "数据不存在。"
	};

	final public String mesRecover[] = {
		"修正処理済。"
		,  "Corrective action completed."
		, "已更正。"
	};

	final public String mesNoRecover[] = {
		"修正処理失敗。"
		,  "Corrective action failed."
		, "纠正行动失败。"
	};

	final public String mesSelectCommand[] = {
		"コマンド一覧"
		,  "command List"
		, "命令列表"
	};

	final public String mesRemove[] = {
		"これを削除"
		,  "Remove this"
		, "删除这个"
	};
	
	/**
	 * The English entry keeps 'no' in quotes, so it refers to a field by that name rather than to
	 * the word.
	 */
	final public String mesReNumber[] = {
		"再番号付け"
		,  "Renumber of 'no'"
		, "重编号"
	};

	final public String mesRangeoverErr[] = {
		"範囲外です。"
		,  "Out of range."
		, "超出范围。"
	};
	
	/**
	 * Starts with a space, and AbnormalEnd below starts with ": ". Both are suffixes to append
	 * after a name or label rather than standalone messages.
	 */
	final public String NormalEnd[] = {
		" 正常終了"
		, " normal termination"
		, " 正常终止"
	};

	final public String AbnormalEnd[] = {
		": 異常終了"
		, ": abnormal termination"
		, ": 异常终止"
	};
	
	/**
	 * Each export message from here to mesConversionfromCVROut spells the exported file name
	 * inside the text of all three languages. If a file name changes, it has to be edited in every
	 * entry of the matching array.
	 */
	final public String mesItemOut[] = {
		 "項目用XML ファイル(item_origin.xml)を出力しました。"
		 ,"The item XML file (item_origin.xml) has been exported."
		,"项目 XML 文件 (item_origin.xml) 已输出。"
	};
	
	final public String mesBreakdownOut[] = {
		 "内訳用XML ファイル(breakdown_origin.xml)を出力しました。"
		,  "The breakdown XML file (breakdown_origin.xml) has been output."
		, "已输出细分 XML 文件 (breakdown_origin.xml)。"
	};
	
	final public String mesSellerOut[] = {
		 "販売店用XML ファイル(sellers_origin.xml)を出力しました。"
		,  "The sellers XML file (sellers_origin.xml) has been output."
		, "零售商的 XML 文件 (sellers_origin.xml) 已输出。"
	};
	
	final public String mesCashOut[] = {
		"現金用XML ファイル(paytbl01_origin.xml)を出力しました。"
		,  "The cash XML file (paytbl01_origin.xml) has been output."
		, "现金 XML 文件 (paytbl01_origin.xml) 已输出。"
	};
	
	/**
	 * The paytbl01 through paytbl06 file names appear in order across mesCashOut, mesPrepaid,
	 * mesBankOut, mesCreditOut, mesOtherPaymentsOut and mesRecurringExpenseItemsOut. Each array
	 * pairs one payment table with its file.
	 */
	final public String mesPrepaid[] = {
		"プリペイドカード用XML ファイル(paytbl02_origin.xml)を出力しました。"
			,"The XML file for prepaid cards (paytbl02_origin.xml) has been output."
			,"预付卡 XML 文件 (paytbl02_origin.xml) 已输出。"
	};
	
	final public String mesBankOut[] = {
		"銀行決済用XML ファイル(paytbl03_origin.xml)を出力しました。"
			,"Bank payment XML file (paytbl03_origin.xml) has been output."
			,"银行付款 XML 文件 (paytbl03_origin.xml) 已输出。"
	};
	
	final public String mesCreditOut[] = {
		"クレジット決済用XML ファイル(paytbl04_origin.xml)を出力しました。"
		,"The credit card payment XML file (paytbl04_origin.xml) has been output."
		,"已输出信用支付的 XML 文件 (paytbl04_origin.xml)。"
	};
	
	final public String mesOtherPaymentsOut[] = {
		  "その他決済用XML ファイル(paytbl05_origin.xml)を出力しました。"
    	, "The XML file for other payments (paytbl05_origin.xml) has been output."
    	, "其他支付 XML 文件 (paytbl05_origin.xml) 已输出。 \",\""
    	+"其他支付的XML文件(paytbl05_origin.xml)已输出。"
	};
	
	final public String mesRecurringExpenseItemsOut[] = {
		"定期支出項目用XML ファイル(paytbl06_origin.xml)を出力しました。"
			,"XML file for recurring expenditure items (paytbl06_origin.xml) has been output."
			,"常规支出项目的 XML 文件 (paytbl06_origin.xml) 已输出。"
			};
	
	final public String mesAccountsOut[] = {
		  "口座用XML ファイル(accounts_origin.xml)を出力しました。"
			,"The accounts XML file (accounts_origin.xml) has been exported."
			,"帐户 XML 文件 (accounts_origin.xml) 已输出。"
	};
	
	final public String mesMyPaysOut[] = {
		"方法用XML ファイル(mypays_origin.xml)を出力しました。"
			,"The method XML file (mypays_origin.xml) has been output."
			,"方法 XML 文件 (mypays_origin.xml) 已输出。"
	};
	
	final public String mesConversionfromCVROut[] = {
		"CVRからの変換用XML ファイル(accounts__xchange.xml)を出力しました。"
			,"XML file (accounts__xchange.xml) for conversion from CVR has been output."
			,"输出了用于从 CVR 转换的 XML 文件 (accounts__xchange.xml)。"
	};
	
	/**
	 * The table-changed messages from here to mesMyPaysTableOut follow the same item, breakdown,
	 * seller, payment and account grouping as the XML export messages above, one per table.
	 */
	final public String mesTableofItemsOut[] = {
		    "項目用テーブルを変更しました。"
	    	,"Item table has been changed."
	    	,"项目表已更改。"
	};
	
	final public String mesBreakdownTableOut[] = {
		"内訳用テーブルを変更しました。"
			,"The breakdown table has been changed."
			,"细目表已更改。"
		};
	
	final public String mesSellerTableOut[] = {
		"販売店用テーブルを変更しました。"
		,  "We've changed the Seller table."
		, "商店表已更改。"
	};
	
	final public String mesCashTableOut[] = {
		"現金用テーブルを変更しました。"
		,  "We've changed the cash table."
		, "现金表已更改。"
	};
	final public String mesPrepaidTableOut[] = {
		"プリペイドカード用テーブルを変更しました。"
		,  "The prepaid card table has been changed."
		, "预付卡表已更改。"
	};
	final public String mesBankTableOut[] = {
		"銀行決済用テーブルを変更しました。"
		,  "The bank settlement table has been changed."
		, "银行付款表已更改。"
	};
	final public String mesCreditTableOut[] = {
		"クレジット決済用テーブルを変更しました。"
		,  "The credit card payment table has been changed."
		, "信用卡付款表已更改。"
	};
	final public String mesOtherPaymentTableOut[] = {
		"その他決済用テーブルを変更しました。"
		,  "Other payment tables have been changed."
		, "其他付款表已更改。"
	};
	
	final public String mesRecurringExpensesTableOut[] = {
		"定期支出項目用テーブルを変更しました。"
		,  "The table for recurring expenses has been changed."
		, "经常支出项目表已更改。"
	};

	final public String mesAccountsTableOut[] = {
		"口座用テーブルを変更しました。"
		,  "The account table has been changed."
		, "帐户表已更改。"
	};
	
	final public String mesSpecificNameTableOut[] = {
		"具体的な名称テーブルを 新XML ファイルで更新しました。"
		,"Updated concrete name table with new XML file."
		,"使用新的 XML 文件更新了特定名称表。"
	};
	
	final public String mesMyPaysTableOut[] = {
		"方法用テーブルをを変更しました。"
		,  "The method for the table has been changed."
		, "修改方法表。"
	};
	/**
	 * Short label for a row count, in the same three-language order as the other arrays.
	 */
	final public String str_rowCounts[] ={
		 "行件数" , " rConunts"  , "行数"
	};
	
	final public String mesAlreadyConnected[] ={
		"既にデータベースに接続しています。",
		"Already connected to database.",
		"已经连接到数据库。"
	};
	final public String mesMemoryOver[] ={
		"これ以上保存できません。",
		"we can't save any more.",
		"無法再保存了。"
	};
	final public String mesNoRawSelected[] ={
		"生レコードが選択されていません。",
		"No raw records selected.",
		"未選擇原始記錄。"
	};
	final public String mesNoCreditDate[] ={
		"クレジットカードは使用されていません。",
		"No credit cards are accepted.",
		"不接受信用卡。"
	};
	final public String mesNoDeletedDate[] ={
		"削除済レコードはありません。",
		"There are no deleted records.",
		"沒有刪除的記錄。"
	};
	
	final public String mesUserCancel[] ={
		"ユーザーキャンセル",
		"User Cancellation",
		"用戶取消"
	};
	
	final public String mesImageNoPrint[] ={
		"画像は印刷されません。必要な場合は通常印刷を選択してください。",
		"Images will not be printed. If necessary, select normal printing.",
		"影像將不會列印。如有必要，請選擇正常列印。"
	};
	final public String mesDownload[] ={
		"Downloadフォルダーにダウンロードしました。",
		"I downloaded it to my Downloads folder.",
		"我把它下載到了我的下載資料夾裡。"
	};
	
	final public String mesInstalled[] ={
		"新バージョンをインストールしました。",
		"I installed the new version.",
		"我安裝了新版本。"
	};

	final public String mesNodataInhibit[] ={
		"起動時の並び換え,計算処理を 'false' に設定",
		"Set startup sorting and calculation to 'false'",
		"將啟動排序和計算設定為“false”"
	};
	
	/**
	 * The camera arrays from here to mesDisposeCamera are static and have four elements each, the
	 * fourth an empty string. They can be read without an MBank object, and index 3 yields "".
	 */
	final public static String mesUseCamera[] ={
		"カメラを使用", "use Camera", "使用相机", ""
	};
	
	final public static String mesStartCamera[] ={
		"カメラを起動", "start Camera", "启动相机", ""
	};
	
	final public static String mesStopCamera[] ={
		"カメラを停止", "stop Camera", "停止相机", ""
	};
	/**
	 * mesCameraCallStart, mesCameraCallStop, mesCameraDispose and mesCameraUseSelect each begin
	 * with a space, so they read as suffixes appended after another word.
	 */
	final public static String mesCameraCallStart[] ={ 
		" 開始"," start"," 开始",""   
	};
	final public static String mesCameraCallStop[] ={
		" 停止"," Stop"," 停止",""
	};
	final public static String mesCameraDispose[] ={
		" 終了"," End"," 结尾",""
	};
	final public static String mesCameraInit[] ={
		"カメラの準備は、少し時間がかかります。", "Preparing the camera will take some time.", "准备相机需要一些时间。", ""
	};
	final public static String mesCameraListPrompt[] ={
		"カメラを選択", "Choose Camera", "选择相机", ""
	};
	final public static String mesCameraUseSelect[] ={ 
		" 選択"," Choice"," 选择",""
	};
	final public static String mesDisposeCamera[] ={
		"カメラを廃棄", "Dispose Camera", "处置相机", ""
	};

    /**
     * The \n splits each entry into two lines: the notice that the date changed, then where to
     * change it.
     */
    final public String mesDateChanged[] = {
        "日付が変わりました\n日付を変更する場合は、'データ入力板'でお願いします。",
        "The date has changed\nIf you wish to change the date, please use the 'Data Entry Board'.",
        "日期已更改\n如果您想更改日期，請使用「資料輸入板」。"
    };

    final public String messagelastformsi[] = {
        "最終バージョンはダウンロードホルダーにあります。",
        "The final version is in the download folder.",
        "最終版本在下載資料夾中。"
    };

    /**
     * Java escapes shape the output. \\ becomes one backslash and \' an apostrophe, so
     * "C:\\Users\\\'あなたのID\'\\Upp" is shown as C:\Users\'あなたのID'\Upp. Each entry is three literals
     * joined with +, with \n between lines.
     */
    final public String messageforJar[] = {
    	    "※ .msi の提供は終了しました。以降 .jar に切替わります。\n"
    	  + "  但し *.jar, *.bat ファイルは $HOME/Upp/ (C:\\Users\\\'あなたのID\'\\Upp) にあることを想定してます。 \n"
    	  + " openjdk-17 以上の Java がインストールされていることをご確認ください。",
    	    "※* .msi support has ended. From now on, it will be switched to .jar.\n"
    	  + " However, it is assumed that *.jar and *.bat files are located in $HOME/Upp/ (C:\\Users\\\'Your ID\'\\Upp).\n"
    	  + " Please ensure that Java version openjdk-17 or later is installed.",
    	    "※ .msi 檔案支援已停止。從現在起，將切換到 .jar 檔案。\n"
    	  + " 但是，我們假設 *.jar 和 *.bat 檔案位於 $HOME/Upp/ 目錄下（例如 C:\\Users\\'您的使用者名稱'\\Upp）。\n"
    	  + " 請確保已安裝 Java 版本 openjdk-17 或更高版本。"
    	};

 /**
  * mes_gstart1 ends mid-sentence and mes_gstart2 begins mid-sentence. They read as one sentence
  * only when other text is placed between them, and the spaces at their ends keep that text apart
  * from the words.
  */
 final public String mes_gstart1[] = {
	 	" 以降 C:\\Users\\'あなたのID'\\Upp にある "
	 	,"From now on, in C:\\Users\\'Your ID'\\Upp"
	 	, " 從現在開始，在 C:\\Users\\'您的 ID'\\Upp 目錄下 "
	};
 final public String mes_gstart2[] = {
	 	" を使ってプログラムを起動してください。\n 以前と同様にお使いいただけます。"
	 	,"Please use this to start the program.\n You can use it as before."
	 	, " 請使用此命令啟動程式。\n 您可以像以前一樣使用它。"
	};
	
	final public String mes_finishMessage[] = {
		"更新しました。最新バージョンをお使いいただけます。",
		"Updated. You can now use the latest version.",
		"已更新。現在您可以使用最新版本。"
	};

	final public String mes_StartUp[] = {
		"起動しているプログラムの種類", "Types of programs running", "正在運行的程式類型"	
	};

	final public String str_NoExist[] = {
		"無効値です。", "Invalid value.", "無效值。"
	};

	final public String str_TotalAmmount[] = {
		"総額: ", "Total amount: ", "总金额："
	};

	/**
	 * Labels for four payment options: one-time, two payments, bonus lump sum and combined with
	 * bonus. Each is a single-line array in the usual language order.
	 */
	final public String str_mesBonas1[] = {
		"１回払い", "One-time payment", "一次性付款"	
	};
	final public String str_mesBonas2[] = {
		"２回払い", "2 payments", "2次付款"	
	};
	final public String str_mesBonasAll1[] = {
		"ボーナス一括払い", "Bonus lump sum payment", "奖金一次性支付"	
	};
	final public String str_mesBonas3[] = {
		"ボーナス併用払い", "Combined payment with bonus", "与奖金合并付款"	
	};

    /**
     * Unlike the message arrays, all three entries here are Japanese. They are three column-header
     * layouts, not translations. The first has no deposit (入金) or count (回数) column, the second
     * has no cash balance (現金残), and the third has all of them. Full-width spaces pad each label
     * to its column, so changing one label's length shifts every column after it.
     */
    final public String guideCIndexJ[] = {
    		"番号　　　 日付　　　画像 　　 項目　　　　内訳　　　　支払　　　金種　　　販売店　　　　　　　　　　備考　　　　　　　　　　　現金残　　　 行残高　　　借入残高",
    		"番号　　　 日付　　　画像 　　 項目　　　　内訳　　　　支払　　　 　入金　　 　金種　 回数　 販売店　　　　　　　　備考　　　　　　　　　行残高　 　借入残高",
    		"番号　　　 日付　　　画像 　　 項目　　　　内訳　　　　　支払　　　　入金　 　金種 　回数　　販売店　　　　　　　 備考　　　　　　　現金残　　　　行残高　　　借入残高"
    		};
    
    /**
     * Chinese-language header rows, with the layout at each index matching the entry of
     * guideCIndexJ at the same index. The full-width space padding decides column positions here
     * as well.
     */
    final public String guideCIndexC[] = {
	        "數位　　　 日期　　　影像 　　 物品　　　　分解　　　　　支付　　　金種　　 零售商　　　　　　　　　　評論　　　　　　　　　　　現金餘額　　　 行餘額　　　貸款餘額",
	        "數位　　　　日期　　 影像 　　 物品　　　　分解　　　　　支付　　　　支付　　　金種　 次數　 零售商　　　　　　　　評論　　　　　　　　 行餘額　　　貸款餘額",
	        "數位　　　 日期　　 影像　　　 物品　　　　分解　　　　　支付　　　　支付　　　金種　 次數　　零售商　　　　　　　 評論　　　　　　　現金餘額　 　行餘額　　　貸款餘額"
	        };

	/**
	 * Instance fields are set by their initializers before this body runs, so the object is fully
	 * filled when it is published through instance.
	 */
	public MBank() {
		// Plain assignment with no synchronization or check. Constructing a second MBank silently
		// replaces the one that earlier readers of instance saw.
		instance = this;
	}
}
