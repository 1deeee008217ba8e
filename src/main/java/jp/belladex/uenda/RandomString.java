package jp.belladex.uenda;

/*
 * SceneCashInputController が生成するだけのクラス（呼ばれるメンバーは無い）
 */
public class RandomString {
}
