package com.jalralia.solitaire3d;

import com.dalvevex.arbgameengine.ArbActivityGame;
import com.dalvevex.arbgameengine.ArbSettingGame;
import com.dalvevex.arbgameengine.ArbTypeGame;

public class TypeGame extends ArbTypeGame {



	/**
	 * Called from Main.onCreate before super.onCreate, so every field below is already set when
	 * the parent activity starts.
	 */
	public static void startSetting(ArbActivityGame mActivity) {
		typeAdmob		= TypeAdmob.AutoHide;
		wayAdmob		= WayAdmob.Bottom;


		adsID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; // quang cao banner
		adsInterstitialID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY"; // quang cao
		// interrestitial


        ArbSettingGame.isBackgroundMusic = false; //Mặc định là tắt nhạc nền
		screenType		= ScreenType.Horizontal;
        /**
         * Loại bàn phím đầu vào
         */
        typeKeyboard = TypeKeyboard.None; //Loại bàn phím đầu vào
        /** Đường dẫn file chứa Level */
        pathFile = "solitaire";
        isLevel1 = false; //Có phải nếu bắt đầu là Level 1 ?
        isLevelThread = false; //khi nhận giá trị true khi chuyển Level vẽ lại Thread

    	pageCountlevel = 1;

        typeGames = 2;

        /**
         * Loading nền
         */
        isThreadSleep = false;
        refreshRate = 200;
        isLoadAsset = true;
        loadCharacter = 3;

        // Runs last, after the ad type, position and IDs have been assigned.
        adsTest(mActivity);



	}

}
