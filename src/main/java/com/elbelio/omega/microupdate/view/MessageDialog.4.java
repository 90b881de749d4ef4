package com.elbelio.omega.microupdate.view;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;
import javax.swing.JDialog;

/**
 * Dialog that also handles its own action and window events. errorCodeConvert turns a numeric
 * error code into the pair of message ids the dialog shows.
 */
public class MessageDialog extends JDialog
								implements 	ActionListener,
											WindowListener{

	/**
	 * Read only by the low-byte-151 branch of errorCodeConvert. A value of exactly 2 selects one
	 * message pair, and any other value, including this initial 0, selects the other. It must hold
	 * its final value before errorCodeConvert runs, because the choice is made during conversion.
	 */
	private int subData = 0;
	
	
	/**
	 * Maps an error code to the message id and sub message id shown by the dialog.
	 */
	private void errorCodeConvert(int errorCode) {
		// This exact code has to be tested before the mask check below. 2097559 is 0x200197, whose
		// low byte is 0x97 = 151. If this test moved below the mask check, the code would get
		// 10048/10034 or 10049/10035 instead of 10003/10011.
		if (errorCode == 2097559) {
			setMsgId(10003);
			setSubMsgId(10011);
			return;
		}
		// low byte 151: the sub message depends on subData
		if ((errorCode & 0xff) == 151) {
			// Only the exact value 2 selects this pair, and there is no range test.
			if (subData == 2){
				setMsgId(10048);
				setSubMsgId(10034);
				return;
			}
			// Reached for every other subData value, including the initial 0.
			setMsgId(10049);
			setSubMsgId(10035);
			return;
		}
		// Exact-value match with no ranges or masks. Codes not listed, including 0, fall to the
		// default. Every path through this method calls both setMsgId and setSubMsgId exactly
		// once, so ids left from an earlier call are always overwritten. The method returns
		// nothing, and its only effect is through those two setters.
		switch (errorCode) {
		case 13233:
			setMsgId(10021);
			setSubMsgId(10001);
			break;
		case 13235:
			setMsgId(10022);
			setSubMsgId(10015);
			break;
		case 13237:
			setMsgId(10022);
			setSubMsgId(10016);
			break;
		case 13239:
			setMsgId(10022);
			setSubMsgId(10016);
			break;
		case 13241:
			setMsgId(10023);
			setSubMsgId(10016);
			break;
		case 13245:
			setMsgId(10024);
			setSubMsgId(10017);
			break;
		case 13247:
			setMsgId(10039);
			setSubMsgId(10017);
			break;
		case 13249:
			setMsgId(10025);
			setSubMsgId(10018);
			break;
		case 13251:
			setMsgId(10041);
			setSubMsgId(10016);
			break;
		case 13253:
			setMsgId(10022);
			setSubMsgId(10016);
			break;
		case 13255:
			setMsgId(10026);
			setSubMsgId(10016);
			break;
		case 13257:
			setMsgId(10027);
			setSubMsgId(10033);
			break;
		case 13312:
			setMsgId(10035);
			setSubMsgId(10024);
			break;
		case 13489:
			setMsgId(10028);
			setSubMsgId(10019);
			break;
		case 13491:
			setMsgId(10029);
			setSubMsgId(10020);
			break;
		case 13493:
			setMsgId(10029);
			setSubMsgId(10021);
			break;
		case 13495:
			setMsgId(10029);
			setSubMsgId(10021);
			break;
		case 13497:
			setMsgId(10030);
			setSubMsgId(10021);
			break;
		case 13501:
			setMsgId(10031);
			setSubMsgId(10017);
			break;
		case 13503:
			setMsgId(10040);
			setSubMsgId(10017);
			break;
		case 13505:
			setMsgId(10032);
			setSubMsgId(10018);
			break;
		case 13507:
			setMsgId(10042);
			setSubMsgId(10021);
			break;
		case 13509:
			setMsgId(10029);
			setSubMsgId(10021);
			break;
		case 13511:
			setMsgId(10033);
			setSubMsgId(10021);
			break;
		case 13513:
			setMsgId(10034);
			setSubMsgId(10033);
			break;
		// 16384, 16640 and 16896 are 0x4000, 0x4100 and 0x4200, each with low byte 0. Each one has
		// its own message pair.
		case 16384:
			setMsgId(10076);
			setSubMsgId(10051);
			break;
		case 16640:
			setMsgId(10077);
			setSubMsgId(10049);
			break;
		case 16896:
			setMsgId(10078);
			setSubMsgId(10050);
			break;
		// The 17xxx codes below almost all pair their message id with sub message 10051. 17408 and
		// 17664 are exceptions, and 17408 gives the same result as 13312.
		case 17329:
			setMsgId(10021);
			setSubMsgId(10051);
			break;
		case 17331:
			setMsgId(10022);
			setSubMsgId(10051);
			break;
		case 17338:
			setMsgId(10083);
			setSubMsgId(10051);
			break;
		case 17341:
			setMsgId(10024);
			setSubMsgId(10051);
			break;
		case 17343:
			setMsgId(10039);
			setSubMsgId(10051);
			break;
		case 17345:
			setMsgId(10025);
			setSubMsgId(10051);
			break;
		case 17347:
			setMsgId(10041);
			setSubMsgId(10051);
			break;
		case 17351:
			setMsgId(10026);
			setSubMsgId(10051);
			break;
		case 17353:
			setMsgId(10027);
			setSubMsgId(10051);
			break;
		case 17408:
			setMsgId(10035);
			setSubMsgId(10024);
			break;
		case 17585:
			setMsgId(10028);
			setSubMsgId(10051);
			break;
		case 17587:
			setMsgId(10029);
			setSubMsgId(10051);
			break;
		case 17589:
			setMsgId(10029);
			setSubMsgId(10051);
			break;
		case 17593:
			setMsgId(10030);
			setSubMsgId(10051);
			break;
		case 17594:
			setMsgId(10079);
			setSubMsgId(10051);
			break;
		case 17597:
			setMsgId(10031);
			setSubMsgId(10051);
			break;
		case 17599:
			setMsgId(10040);
			setSubMsgId(10051);
			break;
		case 17601:
			setMsgId(10032);
			setSubMsgId(10051);
			break;
		case 17603:
			setMsgId(10042);
			setSubMsgId(10051);
			break;
		case 17605:
			setMsgId(10029);
			setSubMsgId(10051);
			break;
		case 17607:
			setMsgId(10033);
			setSubMsgId(10051);
			break;
		case 17609:
			setMsgId(10034);
			setSubMsgId(10051);
			break;
		case 17664:
			setMsgId(10084);
			setSubMsgId(10053);
			break;
		case 18432:
			setMsgId(10086);
			setSubMsgId(10057);
			break;
		case 20497:
			setMsgId(10050);
			setSubMsgId(10001);
			break;
		case 20513:
			setMsgId(10051);
			setSubMsgId(10001);
			break;
		case 20514:
			setMsgId(10052);
			setSubMsgId(10001);
			break;
		case 20515:
			setMsgId(10053);
			setSubMsgId(10001);
			break;
		case 20516:
			setMsgId(10070);
			setSubMsgId(10042);
			break;
		case 20517:
			setMsgId(10071);
			setSubMsgId(10042);
			break;
		case 20529:
			setMsgId(10054);
			setSubMsgId(10001);
			break;
		case 20530:
			setMsgId(10055);
			setSubMsgId(10038);
			break;
		case 20531:
			setMsgId(10056);
			setSubMsgId(10039);
			break;
		case 20532:
			setMsgId(10072);
			setSubMsgId(10042);
			break;
		case 20533:
			setMsgId(10073);
			setSubMsgId(10042);
			break;
		case 20534:
			setMsgId(10074);
			setSubMsgId(10042);
			break;
		case 20535:
			setMsgId(10055);
			setSubMsgId(10045);
			break;
		case 20545:
			setMsgId(10057);
			setSubMsgId(10001);
			break;
		case 20546:
			setMsgId(10058);
			setSubMsgId(10001);
			break;
		case 20561:
			setMsgId(10059);
			setSubMsgId(10001);
			break;
		case 20562:
			setMsgId(10060);
			setSubMsgId(10038);
			break;
		case 20563:
			setMsgId(10060);
			setSubMsgId(10001);
			break;
		case 20577:
			setMsgId(10061);
			setSubMsgId(10001);
			break;
		case 20578:
			setMsgId(10062);
			setSubMsgId(10038);
			break;
		case 20579:
			setMsgId(10062);
			setSubMsgId(10001);
			break;
		case 20593:
			setMsgId(10063);
			setSubMsgId(10001);
			break;
		case 20594:
			setMsgId(10064);
			setSubMsgId(10038);
			break;
		case 20595:
			setMsgId(10064);
			setSubMsgId(10001);
			break;
		// 38914 to 38919 are 0x9802 to 0x9807, consecutive codes, and each maps to a different
		// message pair.
		case 38914:
			setMsgId(10046);
			setSubMsgId(10030);
			break;
		case 38915:
			setMsgId(10045);
			setSubMsgId(10029);
			break;
		case 38916:
			setMsgId(10047);
			setSubMsgId(10031);
			break;
		case 38917:
			setMsgId(10008);
			setSubMsgId(10032);
			break;
		case 38918:
			setMsgId(10037);
			setSubMsgId(10033);
			break;
		case 38919:
			setMsgId(10066);
			setSubMsgId(10041);
			break;
		// The codes from here on are 0x200000 or above, for example 2097409 = 0x200101. A new code
		// in this range whose low byte is 0x97 would be caught by the mask check above and never
		// reach a label here.
		case 2097409:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		// Stacked labels share one result. 2097410 (0x200102) and 2097440 (0x200120) both give
		// 10002/10001, and the same pattern repeats for several later pairs.
		case 2097410:
		case 2097440:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2097665:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2097666:
		case 2097696:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2097667:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2098072:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2098073:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2098177:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		// 2098177 to 2098181 all give the same pair as each other and as 2098329. Only 2098182 in
		// this run differs.
		case 2098178:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098179:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098180:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098181:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098182:
			setMsgId(10013);
			setSubMsgId(10006);
			break;
		case 2098329:
			setMsgId(10004);
			setSubMsgId(10006);
			break;
		case 2098433:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2098434:
		case 2098464:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2098435:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2101249:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2101250:
		case 2101280:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2101251:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2101505:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2101506:
		case 2101536:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2101507:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2101761:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2101762:
		case 2101792:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2101763:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2102017:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102018:
		case 2102048:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102019:
			setMsgId(10005);
			setSubMsgId(10001);
			break;
		case 2102020:
			setMsgId(10016);
			setSubMsgId(10007);
			break;
		case 2102021:
			setMsgId(10005);
			setSubMsgId(10001);
			break;
		case 2102272:
			setMsgId(10008);
			setSubMsgId(10004);
			break;
		case 2102273:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102274:
		case 2102304:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102275:
			setMsgId(10006);
			setSubMsgId(10025);
			break;
		case 2102276:
			setMsgId(10015);
			setSubMsgId(10037);
			break;
		case 2102277:
			setMsgId(10087);
			setSubMsgId(10058);
			break;
		case 2102529:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102530:
		case 2102560:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102531:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2102532:
			setMsgId(10007);
			setSubMsgId(10008);
			break;
		case 2102533:
			setMsgId(10007);
			setSubMsgId(10036);
			break;
		case 2102534:
			setMsgId(10084);
			setSubMsgId(10055);
			break;
		case 2102535:
			setMsgId(10085);
			setSubMsgId(10056);
			break;
		case 2102785:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2102786:
		case 2102816:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2102787:
			setMsgId(10006);
			setSubMsgId(10025);
			break;
		case 2102788:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103041:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2103042:
		case 2103072:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2103043:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103044:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103297:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2103298:
		case 2103328:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2103299:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103300:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103552:
			setMsgId(10008);
			setSubMsgId(10004);
			break;
		case 2103553:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2103554:
		case 2103584:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2103555:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103556:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2103557:
			setMsgId(10009);
			setSubMsgId(10001);
			break;
		case 2105345:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2105346:
		case 2105376:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2105347:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2105348:
			setMsgId(10010);
			setSubMsgId(10005);
			break;
		case 2105601:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		// From 2105602 on, the ...02 codes no longer have a stacked ...20 partner label. For
		// example, 2105632 (0x202120) has its own result, 10012/10018, and does not share
		// 10002/10001 with 2105602.
		case 2105602:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2105603:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2105632:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2105857:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2105858:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2105859:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2105888:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2106113:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106114:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106115:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2106144:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2106369:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106370:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106371:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2106400:
			setMsgId(10012);
			setSubMsgId(10018);
			break;
		case 2106625:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106626:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106627:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2106656:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2106881:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2106882:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2106883:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2106885:
			setMsgId(10036);
			setSubMsgId(10005);
			break;
		case 2106886:
			setMsgId(10036);
			setSubMsgId(10005);
			break;
		case 2106887:
			setMsgId(10036);
			setSubMsgId(10005);
			break;
		case 2106912:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2107137:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2107138:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2107139:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2107168:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2107393:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2107394:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2107395:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2107424:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2107649:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2107650:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2107651:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2107680:
			setMsgId(10012);
			setSubMsgId(10017);
			break;
		case 2109440:
			setMsgId(10011);
			setSubMsgId(10008);
			break;
		case 2109441:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2109442:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2109443:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2109472:
			setMsgId(10012);
			setSubMsgId(10016);
			break;
		case 2109697:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2109698:
		// Unlike the other stacked pairs, this pair gives 10043/10027 and not 10002/10001.
		case 2109728:
			setMsgId(10043);
			setSubMsgId(10027);
			break;
		case 2109699:
			setMsgId(10037);
			setSubMsgId(10011);
			break;
		case 2109700:
			setMsgId(10018);
			setSubMsgId(10011);
			break;
		case 2109701:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109702:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		case 2109703:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109704:
			setMsgId(10018);
			setSubMsgId(10011);
			break;
		case 2109705:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		case 2109712:
			setMsgId(10017);
			setSubMsgId(10010);
			break;
		case 2109713:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		case 2109714:
			setMsgId(10020);
			setSubMsgId(10001);
			break;
		case 2109715:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109716:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109717:
			setMsgId(10019);
			setSubMsgId(10001);
			break;
		case 2109718:
			setMsgId(10088);
			setSubMsgId(10059);
			break;
		case 2109953:
			setMsgId(10075);
			setSubMsgId(10047);
			break;
		case 2109954:
		case 2109984:
			setMsgId(10075);
			setSubMsgId(10047);
			break;
		case 2109955:
			setMsgId(10075);
			setSubMsgId(10047);
			break;
		case 2110721:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2110722:
		case 2110752:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2110723:
			setMsgId(10044);
			setSubMsgId(10028);
			break;
		case 2110977:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2110978:
		case 2111008:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2110979:
			setMsgId(10005);
			setSubMsgId(10001);
			break;
		case 2110980:
			setMsgId(10012);
			setSubMsgId(10002);
			break;
		case 2111233:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2111234:
		case 2111264:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2111235:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2111489:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2111490:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2111491:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2111745:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2111746:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2111747:
			setMsgId(10012);
			setSubMsgId(10047);
			break;
		case 2112001:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2112002:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2112003:
			setMsgId(10012);
			setSubMsgId(10047);
			break;
		case 2112257:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2112258:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2112259:
			setMsgId(10012);
			setSubMsgId(10048);
			break;
		case 2112260:
			setMsgId(10080);
			setSubMsgId(10048);
			break;
		case 2112513:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2112514:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2112515:
			setMsgId(10012);
			setSubMsgId(10047);
			break;
		case 2112769:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2112770:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2112771:
			setMsgId(10081);
			setSubMsgId(10047);
			break;
		case 2113025:
			setMsgId(10001);
			setSubMsgId(10054);
			break;
		case 2113026:
			setMsgId(10002);
			setSubMsgId(10054);
			break;
		case 2113027:
			setMsgId(10012);
			setSubMsgId(10052);
			break;
		case 2113028:
			setMsgId(10082);
			setSubMsgId(10052);
			break;
		case 2113281:
			setMsgId(10001);
			setSubMsgId(10054);
			break;
		case 2113282:
			setMsgId(10002);
			setSubMsgId(10054);
			break;
		case 2113283:
			setMsgId(10012);
			setSubMsgId(10054);
			break;
		case 2115073:
			setMsgId(10001);
			setSubMsgId(10047);
			break;
		case 2115074:
		case 2115104:
			setMsgId(10002);
			setSubMsgId(10047);
			break;
		case 2115075:
			setMsgId(10005);
			setSubMsgId(10047);
			break;
		case 2115077:
			setMsgId(10005);
			setSubMsgId(10047);
			break;
		case 2117889:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2117890:
		case 2117920:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2117891:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2118145:
			setMsgId(10001);
			setSubMsgId(10001);
			break;
		case 2118146:
		case 2118176:
			setMsgId(10002);
			setSubMsgId(10001);
			break;
		case 2118147:
			setMsgId(10012);
			setSubMsgId(10001);
			break;
		case 2118401:
			setMsgId(10067);
			setSubMsgId(10042);
			break;
		case 2118402:
			setMsgId(10068);
			setSubMsgId(10042);
			break;
		case 2118403:
			setMsgId(10069);
			setSubMsgId(10042);
			break;
		// 2136473 is 0x209999, so its low byte is 0x99 = 153. It therefore gets past the mask
		// check and is handled here.
		case 2136473:
			setMsgId(10012);
			setSubMsgId(10045);
			break;
			
		// Fallback for any value that is not listed above and was not caught by the two earlier
		// checks, including 0 and most negative codes. Both ids become 10000.
		default: {
			setMsgId(10000);
			setSubMsgId(10000);
			break;
			}
		}

	}
}
