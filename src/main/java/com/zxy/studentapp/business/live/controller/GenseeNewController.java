/*
 * Drives the Gensee live and replay flows that the web page requests through LivePlugin.
 * initialize creates the shared PcPlayerView once. startLive parses the page's arguments into
 * genssInitBean, then fetches the live detail and a lecture flag in parallel. It then routes to
 * app publishing, mobile viewing or PC viewing by publish mode, status and play terminal. The PC
 * controller, the replay controller and the player view live in fields, so chat, QA, leave and
 * lifecycle calls forward to whichever controllers exist, and progress codes go to JavaScript
 * through PcLiveMessageHandler.
 */
package com.zxy.studentapp.business.live.controller;

import android.content.res.Configuration;

import com.cordova.utils.LivePlugin;
import com.gensee.entity.ChatMsg;
import com.gensee.vod.VodSite;
import com.zhixueyun.commonlib.utils.GsonInstance;
import com.zhixueyun.commonlib.view.BaseCenterTipPop;
import com.zxy.gensee.GenseeLive;
import com.zxy.studentapp.R;
import com.zxy.studentapp.business.live.bean.GenseeDetailBean;
import com.zxy.studentapp.business.live.bean.GenssInitBean;
import com.zxy.studentapp.business.live.bean.InitParamsProvider;
import com.zxy.studentapp.business.live.bean.RxGenseeBean;
import com.zxy.studentapp.business.live.impl.PlayerSdkController;
import com.zxy.studentapp.business.live.impl.RtsdkController;
import com.zxy.studentapp.business.live.impl.VodController;
import com.zxy.studentapp.business.live.view.PcPlayerView;

import io.reactivex.Observable;
import io.reactivex.observables.ConnectableObservable;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaArgs;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;

public class GenseeNewController implements LiveConInter {
    private final LivePlugin mBasePlugin;

    public GenseeNewController(LivePlugin livePlugin) {
        this.mBasePlugin=livePlugin;
    }

    /**
     * Set by pclive and null before that, so hideDoc treats a missing controller as having no
     * docs.
     */
    private PcLiveOptionInter pcLiveOptionInter;
    private GenssInitBean genssInitBean;
    private VodController vodController;
    private PcPlayerView pcPlayerView;

    /**
     * Written by the first subscriber in startLivePlanB and read later by vod, applive and pclive;
     * null until the detail request answers.
     */
    private GenseeDetailBean genseeDetailBean;

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        VodSite.init(cordova.getActivity(),null);
        GenseeLive.initConfiguration(cordova.getActivity().getApplicationContext());
        // The guard keeps one player view and sets the handler's plugin once across repeated
        // initialize calls; initView is posted to the UI thread while construction happens on the
        // calling thread.
        if(pcPlayerView==null){
            pcPlayerView=new PcPlayerView(mBasePlugin.cordova.getActivity(),mBasePlugin);
            mBasePlugin.cordova.getActivity().runOnUiThread(()->{
                pcPlayerView.initView();
            });
            PcLiveMessageHandler.getInstance().setLivePlugin(mBasePlugin);
        }
    }

    @Override
    public void vod(CordovaArgs args, CallbackContext callbackContext) {
        // Created on the first replay and reused after that; initVod gets args 1 and 2 plus the
        // beans that the last startLive filled.
        if(vodController==null) vodController=new VodController(mBasePlugin.cordova.getActivity(),pcPlayerView);
        vodController.initVod(genseeDetailBean,genssInitBean,args.optString(1),args.optString(2));
    }

    @Override
    public void toast(CordovaArgs args, CallbackContext callbackContext) {
        pcPlayerView.toast(args.optString(0));
    }

    @Override
    public void hideDoc(CordovaArgs args, CallbackContext callbackContext) {
        pcPlayerView.optionDoc(args.optBoolean(0),pcLiveOptionInter==null||pcLiveOptionInter.isDocsEmpty());
    }

    @Override
    public void leaveLive(CordovaArgs args, CallbackContext callbackContext) {
        // Each part is released only if it was created, so leaving before any live or replay
        // started still sends message 7 to the page.
        if(pcLiveOptionInter!=null) pcLiveOptionInter.onRelease();
        if(vodController!=null) vodController.releaseVod(pcPlayerView);
        if(pcPlayerView!=null) {
            pcPlayerView.hidePlayer();
            pcPlayerView.releaseVod();
        }
        PcLiveMessageHandler.getInstance().sendMsgToJs("7","");
    }

    @Override
    public void startLive(CordovaArgs args, CallbackContext callbackContext) {
        // A fresh bean per start, so fields from the previous session are not carried over.
        genssInitBean=new GenssInitBean();
        parseInitBean(args);
        startLivePlanB();
    }

    private void startLivePlanB(){
        // Observable.create is cold, so the request runs only once the stream is subscribed, which
        // happens at connect below.
        Observable<GenseeDetailBean> observerDetail=Observable.create(emitter -> {
            RequestContro requestContro=new RequestContro(genssInitBean,mBasePlugin.cordova.getActivity(),mBasePlugin);
            requestContro.getDetail(result -> {
                GenseeDetailBean bean=GsonInstance.getIntance().fromJson(result,GenseeDetailBean.class);
                emitter.onNext(bean);
                emitter.onComplete();
            });
        });
        Observable<Boolean> lectureObser=Observable.create(emitter -> {
            RequestContro requestContro=new RequestContro(genssInitBean,mBasePlugin.cordova.getActivity(),mBasePlugin);
            requestContro.judgeLecture(result -> {
                // Only the exact reply true counts as a lecture; any other reply, null included,
                // gives false.
                emitter.onNext("true".equals(result));
                emitter.onComplete();
            });
        });
        // Each source emits once, so combineLatest emits a single RxGenseeBean after both requests
        // call back, and the lecture flag is copied onto the init bean first.
        ConnectableObservable<RxGenseeBean> observable=Observable.combineLatest(Observable.just(genssInitBean), observerDetail, lectureObser, (initBean, genseeDetailBean, lecture) -> {
            initBean.setLecture(lecture);
            return new RxGenseeBean(initBean,genseeDetailBean);
        }).publish();
        // Subscribed first, so genseeDetailBean is set and message 1 is sent before any branch
        // below runs.
        observable.subscribe(rxGenseeBean->{
            genseeDetailBean=rxGenseeBean.getGenseeDetailBean();
            PcLiveMessageHandler.getInstance().sendMsgToJs("1",genseeDetailBean);
        });
        // With mobile publish on, a status below 2 publishes from the app, while status 2 asks for
        // confirmation on terminal 1 and falls to pclive on terminal 0. With it off, status 2
        // picks applive on terminal 1 and pclive on terminal 0, and any other combination reaches
        // no branch, leaving only message 1.
        observable.filter(rxGenseeBean->rxGenseeBean.getGenssInitBean().isMobilePublish()&&rxGenseeBean.getGenseeDetailBean().getStatus()<2)
                .subscribe(rxGenseeBean -> appPublish());
        observable.filter(rxGenseeBean->rxGenseeBean.getGenssInitBean().isMobilePublish()&&rxGenseeBean.getGenseeDetailBean().getStatus()==2&&rxGenseeBean.getGenseeDetailBean().getPlayTerminal()==1)
                .subscribe(rxGenseeBean -> mobilePublishAction().run());
        observable.filter(rxGenseeBean->!rxGenseeBean.getGenssInitBean().isMobilePublish()&&rxGenseeBean.getGenseeDetailBean().getPlayTerminal()==1&&rxGenseeBean.getGenseeDetailBean().getStatus()==2)
                .subscribe(rxGenseeBean -> applive().run());
        observable.filter(rxGenseeBean->rxGenseeBean.getGenseeDetailBean().getPlayTerminal()==0&&rxGenseeBean.getGenseeDetailBean().getStatus()==2)
                .subscribe(rxGenseeBean -> pclive().run());
        // Nothing runs until connect, which comes after every subscriber is attached.
        observable.connect();
    }

    private Runnable applive(){
        return ()->{
            PcLiveMessageHandler.getInstance().sendMsgToJs("5","");
            // No scheduler is set, so emissions arrive on whatever thread the request callback
            // uses; the SDK start is therefore posted to the UI thread.
            mBasePlugin.cordova.getActivity().runOnUiThread(()->{
                GenseeLive.startLive(mBasePlugin.cordova.getActivity(),new InitParamsProvider().initMobileParams(genssInitBean,genseeDetailBean,false),false);
            });
        };
    }

    private Runnable pclive(){
        return ()->{
            // The lecture flag from the combined stream picks RtsdkController; otherwise
            // PlayerSdkController is used.
            pcLiveOptionInter=genssInitBean.isLecture()?new RtsdkController(mBasePlugin):new PlayerSdkController(mBasePlugin);
            // With live type 2 the controller is still kept, so chat, QA and lifecycle calls reach
            // it, but start is skipped.
            if(genseeDetailBean.getLiveType()!=2) pcLiveOptionInter.start(genssInitBean,genseeDetailBean,pcPlayerView);
        };
    }

    private Runnable mobilePublishAction(){
        return ()->{
            mBasePlugin.cordova.getActivity().runOnUiThread(()->{
                new BaseCenterTipPop(mBasePlugin.cordova.getActivity(),new String[]{mBasePlugin.cordova.getActivity().getString(R.string.gensee_crowded_tip),mBasePlugin.cordova.getActivity().getString(R.string.gensee_tip_cancel),mBasePlugin.cordova.getActivity().getString(R.string.gensee_tip_confirm)}, text -> {
                    // Both choices end in message 5, but only confirm also starts mobile viewing
                    // through applive.
                    if("confirm".equals(text)){
                        applive().run();
                    }else{
                        PcLiveMessageHandler.getInstance().sendMsgToJs("5","");
                    }
                });
            });
        };
    }

    /**
     * Set when the app starts publishing and cleared on the next onResume, which then reports
     * status 0.
     */
    boolean intoMobilePublish=false;
    private void appPublish(){
        PcLiveMessageHandler.getInstance().sendMsgToJs("5","");
        mBasePlugin.cordova.getActivity().runOnUiThread(()->{
            GenseeLive.startLive(mBasePlugin.cordova.getActivity(),new InitParamsProvider().initMobileParams(genssInitBean,genseeDetailBean,true),true);
        });
        intoMobilePublish=true;
        RequestContro requestContro=new RequestContro(genssInitBean,mBasePlugin.cordova.getActivity(),mBasePlugin);
        // Reports status 1 and then calls the enter URL, ignoring both replies.
        requestContro.startUpStatus(1, result -> {
        });
        requestContro.enterUrl(result -> {
        });
    }

    /**
     * Argument positions are fixed by the page, for example index 2 holds the collect value and
     * index 11 the put-mobile URL. A missing entry gives the opt default: an empty string, false
     * or 0.
     */
    private void parseInitBean(CordovaArgs args) {
        genssInitBean.setAccessUrl(args.optString(0));
        genssInitBean.setHostUrl(args.optString(1));
        genssInitBean.setPutmobileUrl(args.optString(11));
        genssInitBean.setId(args.optString(3));
        genssInitBean.setCookie(args.optString(4));
        genssInitBean.setName(args.optString(5));
        genssInitBean.setCollect(args.optString(2));
        genssInitBean.setBaseUrl(args.optString(7));
        genssInitBean.setNumber(args.optString(8));
        genssInitBean.setMobilePublish(args.optBoolean(10));
        genssInitBean.setUserId(args.optString(12));
        genssInitBean.setJudgeLecture(args.optString(13));
        genssInitBean.setUid(args.optLong(14));
        genssInitBean.setEnterUrl(args.optString(15));
    }

    @Override
    public void chatLive(CordovaArgs args, CallbackContext callbackContext) {
        ChatMsg chatMsg = new ChatMsg();
        // Index 0 fills both the rich text and the plain content, and index 1 is the message id;
        // the message is dropped when no PC controller exists.
        chatMsg.setRichText(args.optString(0));
        chatMsg.setId(args.optString(1));
        chatMsg.setContent(args.optString(0));
        if(pcLiveOptionInter!=null) pcLiveOptionInter.chatLive(chatMsg);
    }

    @Override
    public void qaLive(CordovaArgs args, CallbackContext callbackContext) {
        if(pcLiveOptionInter!=null) pcLiveOptionInter.qaAddLive(args.optString(0));
    }

    @Override
    public void getCollect(CordovaArgs args, CallbackContext callbackContext) {
        pcPlayerView.getCollect(args.optBoolean(0));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        pcPlayerView.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        if(pcLiveOptionInter!=null) pcLiveOptionInter.onDestroy();
        if(vodController!=null) vodController.onDestroy();
    }

    @Override
    public void onPause(boolean multitask) {
        if(pcLiveOptionInter!=null) pcLiveOptionInter.onPause(multitask);
        if(vodController!=null) vodController.onPause(multitask);
    }

    @Override
    public void onResume(boolean multitask) {
        if(pcLiveOptionInter!=null) pcLiveOptionInter.onResume(multitask);
        if(vodController!=null) vodController.onResume(multitask);
        // returning from mobile publishing: reset the publish status
        if (genssInitBean != null && null != genssInitBean.getPutmobileUrl() && intoMobilePublish) {
            intoMobilePublish=false;
            RequestContro requestContro = new RequestContro(genssInitBean, mBasePlugin.cordova.getActivity(), mBasePlugin);
            requestContro.startUpStatus(0, s -> {
            });
        }
    }
}
