/*
 * Maps a custom identifier string to the CarServiceCallback object that should handle it, choosing
 * among many per-identifier factory classes. resolveChannel first checks whether the caller's
 * default object already claims the identifier as its super custom ID, and if so returns that
 * object unchanged. Otherwise an exact string switch picks a factory class, builds it, and takes
 * the object its createRealChannelImpl returns. Unknown or empty identifiers get the caller's
 * default instead. If all of this still yields null, a fresh base object is built according to the
 * static fallbackType, which setFallbackType changes for every later call, so it must be set
 * before the resolves it should affect.
 */
package unnamed;

import android.text.TextUtils;

import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.AlnevexInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.S111_AUTONOMOUS_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.S201ReducingInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.SF_CD569InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.SF_S111MCAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.SF_S203InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.autonomous.wutong.SF_S202ICAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.byd.BYD_A001_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.C211ICAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.C211T3InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.P201InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S203BydInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S302PlusInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S311_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.haobangshou.S401_18InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS111MCAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS202HInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS202MInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS302ICAInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.wutong.WutongS311RInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante.S111PlusInteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante.S201_MCA_InteractionImpl;
import com.autonavi.amapauto.business.devices.factory.preassemble.alnevex.yuante.S201_PLUS_InteractionImpl;
import com.autonavi.amapauto.business.factory.BaseAssembleDelegateImpl;
import com.autonavi.amapauto.business.factory.BasePreassembleDelegateImpl;
import com.autonavi.amapauto.business.factory.IFactoryChannelInterface;
import com.autonavi.amapauto.business.factory.TestChannelImpl;
import com.autonavi.amapauto.business.factory.TestChannelSubImpl;
import com.autonavi.amapauto.business.factory.autocar.ALiYunOSInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.AiMiInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.AngJiuInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.CheliantianxiaInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.DefaultAutoCarImpl;
import com.autonavi.amapauto.business.factory.autocar.DingWeiInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.FangyitongInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.FlyAudioInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.GuanShengInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HaoBangShouInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HaobangshouD162InteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HengChengxiaopingInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HezhenInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.HuaWeiPadInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.JiangHuaiK7InteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.JiayitianInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.LeshiInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.LuChangLeiNuoInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.LuChangT820pInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.NuoWeiDaInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.NuoWeiDaPortInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.RuiTaiXunTongInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.SanyInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.SanyihezhongInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.XingjialinInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.YuegeInteractionImpl;
import com.autonavi.amapauto.business.factory.autocar.ZhuoXingWeiPortraitInteractionImpl;
import com.autonavi.amapauto.business.factory.autolite.DefaultAutoLiteImpl;
import com.autonavi.amapauto.business.factory.autolite.aimi.AutoLiteAiMiImpl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBMRenWoYouCS95Impl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBMRenWoYouL68Impl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBanMaImpl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBanMaTianZhiYanT8SImpl;
import com.autonavi.amapauto.business.factory.autolite.banma.AutoLiteBanMaXiaoYiImpl;
import com.autonavi.amapauto.business.factory.autolite.banyamijia.AutoLiteXiaoMiMiJiaImpl;
import com.autonavi.amapauto.business.factory.autolite.boshifengyun.AutoLiteBSFYYiDongZhengQiCME2Impl;
import com.autonavi.amapauto.business.factory.autolite.chelizi.AutoLiteCheLiZiImpl;
import com.autonavi.amapauto.business.factory.autolite.chexiaoya.AutoLiteCheXiaoYaInteractionImpl;
import com.autonavi.amapauto.business.factory.autolite.duduzhineng.AutoLiteDuDuZhiNengImpl;
import com.autonavi.amapauto.business.factory.autolite.fajueyidong.AutoLiteFJYDCME1Impl;
import com.autonavi.amapauto.business.factory.autolite.guanwang.AutoLiteGuanWangImpl;
import com.autonavi.amapauto.business.factory.autolite.hebu.AutoLiteHBTianZhiYanT9Impl;
import com.autonavi.amapauto.business.factory.autolite.hebu.AutoLiteHBXiongBingSk01Impl;
import com.autonavi.amapauto.business.factory.autolite.hebu.AutoLiteHeBuImpl;
import com.autonavi.amapauto.business.factory.autolite.lianyingda.AutoLiteLianYingDaImpl;
import com.autonavi.amapauto.business.factory.autolite.lianyingda.AutoLiteLianYingDaK6Impl;
import com.autonavi.amapauto.business.factory.autolite.pufangda.AutoLitePuFangDaImpl;
import com.autonavi.amapauto.business.factory.autolite.renwoyou.AutoLiteRenWoYouImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRLGKLianYingDaImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRLGKWanMaImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRLGKXinWanHeImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiliangaoke.AutoLiteRuiLianGaoKeImpl;
import com.autonavi.amapauto.business.factory.autolite.ruilianyidong.AutoLiteRuiLianYiDongImpl;
import com.autonavi.amapauto.business.factory.autolite.ruiming.AutoLiteRuiMingYiDongZhengQiImpl;
import com.autonavi.amapauto.business.factory.autolite.ruixingkeji.AutoLiteRuiXingKeJiImpl;
import com.autonavi.amapauto.business.factory.autolite.tianqi.AutoLiteTianQiImpl;
import com.autonavi.amapauto.business.factory.autolite.tianzhiyan.AutoLiteTianZhiYanT8DelegateImpl;
import com.autonavi.amapauto.business.factory.autolite.tuotu.AutoLiteTuoTuV8Impl;
import com.autonavi.amapauto.business.factory.autolite.weibu.AutoLiteWeiBu1280InteractionImpl;
import com.autonavi.amapauto.business.factory.autolite.weishite.AutoLiteWeiShiTeImpl;
import com.autonavi.amapauto.business.factory.autolite.wokeshix9.AutoLiteWoKeShiX9mpl;
import com.autonavi.amapauto.business.factory.autolite.xianggangqicheng.AutoLiteXiangGangQiChengImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJFuChangImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJHuLianHuTongImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJJuYingImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJLeiJiaImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJX98Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJXianFengImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXJYingMingT99Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.AutoLiteXiaoJingImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA700sImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA800Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA900sImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA920Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA952Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeA95Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGePlus4GImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.feige.AutoLiteXJFeiGeS710Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongImpl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongL18Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojing.hulianyidong.AutoLiteXJHuLianYiDongV98Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaojingyidong.AutoLiteXJYDCMS2Impl;
import com.autonavi.amapauto.business.factory.autolite.xiaomi.AutoLiteXiaoMiBanYaImpl;
import com.autonavi.amapauto.business.factory.autolite.yunzhiyilian.AutoLiteYunZhiYiLianImpl;
import com.autonavi.amapauto.business.factory.autolite.zhangrui360.AutoLite360Impl;
import com.autonavi.amapauto.business.factory.preassemble.BeiQi_C32B_F05InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.Bojun.BoJunB31InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.GMMC_19ZC_REInteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.IC321InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.IC421InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.JiangLing.JiangLing_HY_E315_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.JiangLing_N356_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.Skoda.SkodaPQInteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.changcheng.ChangChengHuaGuanImpl;
import com.autonavi.amapauto.business.factory.preassemble.changcheng.Changcheng_V2_EC01_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.chery.Chery_DefaultInteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.chery.QiruiM1AXF_InteractionImpl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiBaseAdapterImpl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiIA432Impl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiS432Impl;
import com.autonavi.amapauto.business.factory.preassemble.jianghuai.JiangHuaiS811Impl;
import com.autonavi.amapauto.business.factory.preassemble.kaiwo.KaiwoBE11InteractionImpl;

/**
 * 根据customID获取对应的渠道实现类
 */
public final class ChannelResolver {
    /**
     * 0 (及其他值) BaseAssembleDelegateImpl
     * 1 BasePreassembleDelegateImpl
     * 2 DefaultAutoLiteImpl
     * 3 DefaultAutoCarImpl
     */
    private static int fallbackType = 0;

    /**
     * Resolves in three stages: the super-ID shortcut, then the identifier switch, then the
     * type-based fallback. The result is never null, because each return is either a checked
     * non-null reference or a newly constructed object. For example,
     * resolveChannel("C08010017008", null) builds AutoLiteXJHuLianYiDongV98Impl and returns what
     * its createRealChannelImpl gives. If that is null, the caller gets the fallback object chosen
     * by fallbackType.
     */
    public static CarServiceCallback resolveChannel(final String customId, final CarServiceCallback defChannel) {
        // Stays null until a matched case or the default path assigns it; a null value at the end
        // is what triggers the fallback block.
        CarServiceCallback channel = null;
        // The shortcut needs both a default object to hand back and a real identifier to compare
        // it with; TextUtils.isEmpty is true for null and for "", so either kind of missing
        // identifier skips it.
        if (defChannel != null && !TextUtils.isEmpty(customId)) {
            // Only defaults that implement IFactoryChannelInterface expose a super custom ID; any
            // other default skips the shortcut and goes through the switch like every other call.
            if (defChannel instanceof IFactoryChannelInterface) {
                // Read once per call, so it reflects whatever the default object reports at this
                // moment.
                final String superCustomID = ((IFactoryChannelInterface) defChannel).getSuperCustomID();
                // customId is known non-null here, so equals is invoked on it; a null
                // superCustomID just compares unequal instead of throwing. The comparison is exact
                // and case-sensitive.
                if (customId.equals(superCustomID)) {
                    // Returning here skips the switch, so an identifier that is both the default's
                    // super ID and a switch label yields the default itself. For example, if
                    // defChannel reports "C04010229001", a call with that ID returns defChannel,
                    // not the result of a new AlnevexInteractionImpl.
                    return defChannel;
                }
            }
        }
        // Needed because a switch on a null String throws NullPointerException; empty strings are
        // sent to the else branch as well, so the switch only ever sees non-empty identifiers.
        if (!TextUtils.isEmpty(customId)) {
            // String cases match by full equals, so an ID with extra spaces or different letter
            // case falls to default. The compiler rejects duplicate labels, so each identifier
            // maps to at most one class, and the order of cases has no effect on the choice.
            switch (customId) {
                // Each case builds a new factory object on every call and keeps only what its
                // createRealChannelImpl returns; nothing is cached, so repeated calls with the
                // same ID produce separate objects. If a factory returns null, channel stays null
                // and the fallback block decides the result.
                case "C08010111003":
                    channel = new AutoLiteBSFYYiDongZhengQiCME2Impl().createRealChannelImpl();
                    break;
                case "C08010126001":
                    channel = new AutoLiteCheXiaoYaInteractionImpl().createRealChannelImpl();
                    break;
                case "C08010041001":
                    channel = new AutoLiteTianZhiYanT8DelegateImpl().createRealChannelImpl();
                    break;
                case "C08010017023":
                    channel = new AutoLiteXJYDCMS2Impl().createRealChannelImpl();
                    break;
                case "C08010012001":
                    channel = new AutoLiteXiangGangQiChengImpl().createRealChannelImpl();
                    break;
                case "C08010157001":
                    channel = new AutoLiteTuoTuV8Impl().createRealChannelImpl();
                    break;
                case "C08010025001":
                    channel = new AutoLiteDuDuZhiNengImpl().createRealChannelImpl();
                    break;
                case "C08010063002":
                    channel = new AutoLiteRenWoYouImpl().createRealChannelImpl();
                    break;
                case "C08010094001":
                    channel = new AutoLiteLianYingDaImpl().createRealChannelImpl();
                    break;
                case "C08010094002":
                    channel = new AutoLiteLianYingDaK6Impl().createRealChannelImpl();
                    break;
                case "C08010162001":
                    channel = new AutoLiteRuiLianYiDongImpl().createRealChannelImpl();
                    break;
                case "C08010141003":
                    channel = new AutoLiteCheLiZiImpl().createRealChannelImpl();
                    break;
                case "C08010071002":
                    channel = new AutoLiteWoKeShiX9mpl().createRealChannelImpl();
                    break;
                case "C08010113004":
                    channel = new AutoLiteFJYDCME1Impl().createRealChannelImpl();
                    break;
                case "C08010103001":
                    channel = new AutoLiteRuiXingKeJiImpl().createRealChannelImpl();
                    break;
                case "C08010033001":
                    channel = new AutoLiteXiaoMiBanYaImpl().createRealChannelImpl();
                    break;
                case "C08010070001":
                    channel = new AutoLiteWeiBu1280InteractionImpl().createRealChannelImpl();
                    break;
                case "C08010127002":
                    channel = new AutoLiteHBTianZhiYanT9Impl().createRealChannelImpl();
                    break;
                case "C08010127001":
                    channel = new AutoLiteHeBuImpl().createRealChannelImpl();
                    break;
                case "C08010127003":
                    channel = new AutoLiteHBXiongBingSk01Impl().createRealChannelImpl();
                    break;
                case "C08010061001":
                    channel = new AutoLitePuFangDaImpl().createRealChannelImpl();
                    break;
                case "C08010082001":
                    channel = new AutoLiteYunZhiYiLianImpl().createRealChannelImpl();
                    break;
                case "C08010016001":
                    channel = new AutoLiteWeiShiTeImpl().createRealChannelImpl();
                    break;
                case "C08010163001":
                    channel = new AutoLiteRuiMingYiDongZhengQiImpl().createRealChannelImpl();
                    break;
                case "C08010029001":
                    channel = new AutoLite360Impl().createRealChannelImpl();
                    break;
                case "C08010011010":
                    channel = new AutoLiteRLGKWanMaImpl().createRealChannelImpl();
                    break;
                case "C08010011001":
                    channel = new AutoLiteRuiLianGaoKeImpl().createRealChannelImpl();
                    break;
                case "C08010011009":
                    channel = new AutoLiteRLGKXinWanHeImpl().createRealChannelImpl();
                    break;
                case "C08010011011":
                    channel = new AutoLiteRLGKLianYingDaImpl().createRealChannelImpl();
                    break;
                case "C08010143001":
                    channel = new AutoLiteTianQiImpl().createRealChannelImpl();
                    break;
                case "C08010002001":
                    channel = new AutoLiteAiMiImpl().createRealChannelImpl();
                    break;
                case "C08010048001":
                    channel = new AutoLiteXiaoMiMiJiaImpl().createRealChannelImpl();
                    break;
                // IDs that share a leading part are still matched one by one: "C08010085038",
                // "C08010085001", "C08010085037", "C08010085003" and "C08010085047" each reach a
                // different class, and an unlisted ID from that run goes to default.
                case "C08010085038":
                    channel = new AutoLiteBMRenWoYouCS95Impl().createRealChannelImpl();
                    break;
                case "C08010085001":
                    channel = new AutoLiteBanMaImpl().createRealChannelImpl();
                    break;
                case "C08010085037":
                    channel = new AutoLiteBMRenWoYouL68Impl().createRealChannelImpl();
                    break;
                case "C08010085003":
                    channel = new AutoLiteBanMaXiaoYiImpl().createRealChannelImpl();
                    break;
                case "C08010085047":
                    channel = new AutoLiteBanMaTianZhiYanT8SImpl().createRealChannelImpl();
                    break;
                case "C08010017017":
                    channel = new AutoLiteXJFeiGeA952Impl().createRealChannelImpl();
                    break;
                case "C08010034001":
                    channel = new AutoLiteXJFeiGeA700sImpl().createRealChannelImpl();
                    break;
                case "C08010017011":
                    channel = new AutoLiteXJFeiGeA920Impl().createRealChannelImpl();
                    break;
                case "C08010017018":
                    channel = new AutoLiteXJFeiGeA800Impl().createRealChannelImpl();
                    break;
                case "C08010017021":
                    channel = new AutoLiteXJFeiGeS710Impl().createRealChannelImpl();
                    break;
                case "C08010017013":
                    channel = new AutoLiteXJFeiGePlus4GImpl().createRealChannelImpl();
                    break;
                case "C08010034002":
                    channel = new AutoLiteXJFeiGeA900sImpl().createRealChannelImpl();
                    break;
                case "C08010017002":
                    channel = new AutoLiteXJFeiGeA95Impl().createRealChannelImpl();
                    break;
                case "C08010017006":
                    channel = new AutoLiteXJFeiGeImpl().createRealChannelImpl();
                    break;
                case "C08010017003":
                    channel = new AutoLiteXJJuYingImpl().createRealChannelImpl();
                    break;
                // The shorter-suffixed ID in this run gets its own class while its neighbours map
                // elsewhere; nothing here derives one ID's handler from another's, so each new
                // identifier needs its own label.
                case "C08010017001":
                    channel = new AutoLiteXiaoJingImpl().createRealChannelImpl();
                    break;
                case "C08010017004":
                    channel = new AutoLiteXJXianFengImpl().createRealChannelImpl();
                    break;
                case "C08010017019":
                    channel = new AutoLiteXJYingMingT99Impl().createRealChannelImpl();
                    break;
                case "C08010017014":
                    channel = new AutoLiteXJLeiJiaImpl().createRealChannelImpl();
                    break;
                case "C08010017016":
                    channel = new AutoLiteXJFuChangImpl().createRealChannelImpl();
                    break;
                case "C08010017012":
                    channel = new AutoLiteXJX98Impl().createRealChannelImpl();
                    break;
                case "C08010017015":
                    channel = new AutoLiteXJHuLianHuTongImpl().createRealChannelImpl();
                    break;
                case "C08010017020":
                    channel = new AutoLiteXJHuLianYiDongL18Impl().createRealChannelImpl();
                    break;
                case "C08010017005":
                    channel = new AutoLiteXJHuLianYiDongImpl().createRealChannelImpl();
                    break;
                // Three labels fall through to one body, so "C08010017007", "C08010017008" and
                // "C08010017009" all get the same implementation. To route another ID here, add a
                // label to this group rather than a new case body.
                case "C08010017007":
                case "C08010017008":
                case "C08010017009":
                    channel = new AutoLiteXJHuLianYiDongV98Impl().createRealChannelImpl();
                    break;
                case "C08010001001":
                    channel = new AutoLiteGuanWangImpl().createRealChannelImpl();
                    break;
                case "C04010432001":
                    channel = new SanyInteractionImpl().createRealChannelImpl();
                    break;
                // Two labels share HezhenInteractionImpl, so both identifiers are handled the same
                // way.
                case "C04010001010":
                case "C04010001139":
                    channel = new HezhenInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001026":
                    channel = new XingjialinInteractionImpl().createRealChannelImpl();
                    break;
                // The labels in a shared group may be listed in any order; "C04010139003" before
                // "C04010139002" changes nothing.
                case "C04010139003":
                case "C04010139002":
                    channel = new AiMiInteractionImpl().createRealChannelImpl();
                    break;
                // Five labels whose strings differ well before their last digits share the
                // portrait implementation, which shows that grouping comes only from the labels
                // and never from any pattern in the ID.
                case "C04010001113":
                case "C04010001121":
                case "C04010001120":
                case "C04010047002":
                case "C04010047001":
                    channel = new ZhuoXingWeiPortraitInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001005":
                    channel = new FlyAudioInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001156":
                    channel = new LeshiInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001108":
                    channel = new CheliantianxiaInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001170":
                    channel = new ALiYunOSInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001104":
                    channel = new SanyihezhongInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001043":
                    channel = new DingWeiInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001038":
                    channel = new JiayitianInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001174":
                    channel = new RuiTaiXunTongInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001013":
                    channel = new HaoBangShouInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010032001":
                    channel = new HengChengxiaopingInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001132":
                    channel = new YuegeInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001343":
                    channel = new HaobangshouD162InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001362":
                    channel = new LuChangT820pInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010333001":
                    channel = new HuaWeiPadInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001220":
                    channel = new GuanShengInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001017":
                    channel = new NuoWeiDaInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001111":
                    channel = new NuoWeiDaPortInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001344":
                    channel = new AngJiuInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001021":
                    channel = new FangyitongInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010001126":
                    channel = new LuChangLeiNuoInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010268016":
                    channel = new JiangHuaiK7InteractionImpl().createRealChannelImpl();
                    break;
                // TestChannelImpl is chosen only by this exact ID; TestChannelSubImpl is reached
                // by a separate label further down, so neither selection depends on the other.
                case "C04010002222":
                    channel = new TestChannelImpl().createRealChannelImpl();
                    break;
                case "C04010399001":
                    channel = new ChangChengHuaGuanImpl().createRealChannelImpl();
                    break;
                case "C04010320001":
                    channel = new Changcheng_V2_EC01_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010250013":
                    channel = new GMMC_19ZC_REInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010268013":
                    channel = new JiangHuaiIA432Impl().createRealChannelImpl();
                    break;
                case "C04010268018":
                    channel = new JiangHuaiS811Impl().createRealChannelImpl();
                    break;
                // These two labels share JiangHuaiS432Impl, while neighbouring IDs in the same
                // numeric run reach IA432, S811, K7 or the base adapter, each through its own
                // label.
                case "C04010268015":
                case "C04010268014":
                    channel = new JiangHuaiS432Impl().createRealChannelImpl();
                    break;
                // Three labels share the base adapter. An ID from the same run that is not listed
                // anywhere, such as one ending 268007, does not reach this adapter but falls to
                // default.
                case "C04010268004":
                case "C04010268005":
                case "C04010268006":
                    channel = new JiangHuaiBaseAdapterImpl().createRealChannelImpl();
                    break;
                case "C04010328002":
                    channel = new SkodaPQInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010226020":
                    channel = new BeiQi_C32B_F05InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010254005":
                    channel = new JiangLing_HY_E315_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010254006":
                    channel = new JiangLing_N356_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010353001":
                    channel = new KaiwoBE11InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010339002":
                    channel = new IC321InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010339001":
                    channel = new IC421InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010241003":
                    channel = new QiruiM1AXF_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010241010":
                    channel = new Chery_DefaultInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010291002":
                    channel = new BoJunB31InteractionImpl().createRealChannelImpl();
                    break;
                // Matched independently of the other test label; both test classes are produced
                // through the same createRealChannelImpl step as every other case.
                case "C04010002223":
                    channel = new TestChannelSubImpl().createRealChannelImpl();
                    break;
                // Three labels with differing middle digits share AlnevexInteractionImpl, which
                // again shows that matching uses the whole string.
                case "C04010001039":
                case "C04010001323":
                case "C04010229001":
                    channel = new AlnevexInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229038":
                    channel = new WutongS202HInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229045":
                    channel = new WutongS111MCAInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229036":
                    channel = new WutongS311RInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229040":
                    channel = new WutongS202MInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229042":
                    channel = new WutongS302ICAInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229023":
                    channel = new BYD_A001_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229016":
                    channel = new P201InteractionImpl().createRealChannelImpl();
                    break;
                // Two labels with non-adjacent suffixes share S401_18InteractionImpl; the listing
                // order inside a group has no effect.
                case "C04010229017":
                case "C04010229010":
                    channel = new S401_18InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229031":
                    channel = new C211ICAInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229037":
                    channel = new S203BydInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229032":
                    channel = new C211T3InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229009":
                    channel = new S302PlusInteractionImpl().createRealChannelImpl();
                    break;
                // Three labels share S311_InteractionImpl; adding or removing one of them changes
                // only that identifier's routing.
                case "C04010229021":
                case "C04010229015":
                case "C04010229018":
                    channel = new S311_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229034":
                    channel = new S201_PLUS_InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229024":
                    channel = new S201_MCA_InteractionImpl().createRealChannelImpl();
                    break;
                // This ID sits among cases with another shared middle part but is matched by its
                // full value like any other; where it appears in the switch does not matter.
                case "C04010001312":
                    channel = new S111PlusInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229033":
                    channel = new S111_AUTONOMOUS_InteractionImpl().createRealChannelImpl();
                    break;
                // Three labels route to SF_CD569InteractionImpl; "C04010229048", which lies
                // between them, is not listed and falls to default.
                case "C04010229046":
                case "C04010229047":
                case "C04010229049":
                    channel = new SF_CD569InteractionImpl().createRealChannelImpl();
                    break;
                // Two labels share SF_S202ICAInteractionImpl, although SF_S202ICA and the other SF
                // classes come from different packages.
                case "C04010229041":
                case "C04010229051":
                    channel = new SF_S202ICAInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229044":
                    channel = new SF_S111MCAInteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229050":
                    channel = new SF_S203InteractionImpl().createRealChannelImpl();
                    break;
                case "C04010229039":
                    channel = new S201ReducingInteractionImpl().createRealChannelImpl();
                    break;
                // Any non-empty identifier not listed lands here. For example, "C04010229052"
                // returns defChannel, and if defChannel is null the fallback block supplies the
                // result.
                default:
                    // No factory is built on this path, so the caller's default is passed through
                    // as is, including a null default.
                    channel = defChannel;
                    break;
            }
        } else {
            // Covers null and "" identifiers; the default is used without the switch, and if it is
            // null the fallback decides.
            channel = defChannel;
        }
        // Reached with null in three cases: an empty ID with a null default, an unknown ID with a
        // null default, or a factory whose createRealChannelImpl returned null. The early super-ID
        // return never reaches this check.
        if (channel == null) {
            // fallbackType is read at this moment, so the latest setFallbackType call made before
            // it takes effect. The object built below is returned without being stored.
            switch (fallbackType) {
                // Type 1 yields a new BasePreassembleDelegateImpl.
                case 1:
                    return new BasePreassembleDelegateImpl();
                // Type 2 yields a new DefaultAutoLiteImpl.
                case 2:
                    return new DefaultAutoLiteImpl();
                // Type 3 yields a new DefaultAutoCarImpl.
                case 3:
                    return new DefaultAutoCarImpl();
                // Covers the initial value 0 and every value other than 1, 2 or 3, negatives
                // included. For example, after setFallbackType(7) this branch returns a new
                // BaseAssembleDelegateImpl.
                default:
                    return new BaseAssembleDelegateImpl();
            }
        }
        // Non-null here: either a factory's result or the caller's default, which was not replaced
        // by a fallback.
        return channel;
    }

    /**
     * The field is static, so this changes the fallback for all later resolveChannel calls in the
     * same class loader until it is called again. The value is not checked, and anything outside 1
     * to 3 behaves like 0.
     */
    public static void setFallbackType(int type) {
        // Only this method writes fallbackType, and only the fallback switch in resolveChannel
        // reads it; it has no effect on calls where a channel or non-null default was found.
        fallbackType = type;
    }
}
