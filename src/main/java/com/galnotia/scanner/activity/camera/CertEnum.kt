package com.galnotia.scanner.activity.camera

/**
 *
 * 证件类型
 *
 */
enum class CertEnum {

    BANK_CARD_ONLY,         //银行卡

    ID_CARD,                //身份证

    PASSPORT,               //护照

    HOUSE_BOOK_HEADS,       //户口本首页

    HOUSE_BOOK_BACKGROUND,  //户口本个人页

    DRIVER_LICENSE,         //驾驶证

    DRIVER_LICENSE2,        //行驶证

    BANK_CARD_ID_CARD,      //银行卡&身份证

    HOUSE_CERT,             //不动产权证

    BUSINESS_LICENSE,       //营业执照

    /**
     * VAT through COMMON are ticket types. CameraViewHelper shows no sample image for them and
     * uses the ticket edge overlay instead of the scan edge.
     */
    VAT,                    //增值税

    TRAIN,                  //火车

    TAXI,                   //出租车

    AIRPLANE,               //飞机

    COMMON                  //普通票
}
