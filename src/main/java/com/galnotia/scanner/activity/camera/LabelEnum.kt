package com.galnotia.scanner.activity.camera

/**
 * Same six names as OcrType codes 100 to 105.
 */
enum class LabelEnum {
    FORM,   //表格
    CERT,   //证件
    CHARACTER,  //文字
    TRANSLATE,  //翻译
    MULTIPLE,   //识图
    TICKET, //票据
}
