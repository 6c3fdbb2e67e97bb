/*
 * Supplies the fixed preset data for the camera screen and turns a chosen preset into names for
 * saved output. certList and scanTypeList build a fresh mutable list in a fixed order on each
 * call. scanDirName and makeCertName map an item from those lists to a folder name or an image
 * name by its enum field. date gives the timestamp text, and no state is kept between calls.
 */
package com.galnotia.scanner.activity.camera

import android.content.Context
import androidx.core.content.ContextCompat
import com.galnotia.scanner.R
import com.galnotia.scanner.model.CertData
import com.galnotia.scanner.model.ScanTypeData
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object  CameraHelper{

    /**证件预设数据*/
    fun certList(
        context: Context,
        isCert: Boolean
    ): MutableList<CertData> {
        val list: MutableList<CertData> = ArrayList()
        // isCert selects one of two separate sets: ten certificate presets or five
        // financial-ticket presets. In every entry the third constructor argument equals isCert,
        // and the last argument is false for all of them.
        if (isCert) {
            // The !! makes a missing drawable throw a NullPointerException here instead of passing
            // null into CertData.
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_single)!!, CertEnum.BANK_CARD_ONLY, true, "仅单面", false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_id)!!, CertEnum.ID_CARD, true, "身份证",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_passport)!!, CertEnum.PASSPORT, true,"护照", false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_hu)!!, CertEnum.HOUSE_BOOK_HEADS, true,"户口本", false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_hu_pin)!!, CertEnum.HOUSE_BOOK_BACKGROUND, true,"户口本(拼图)", false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_driving)!!, CertEnum.DRIVER_LICENSE, true, "驾照",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_driving2)!!, CertEnum.DRIVER_LICENSE2, true, "行驶证",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_cert_bank)!!, CertEnum.BANK_CARD_ID_CARD, true, "银行卡",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_house)!!, CertEnum.HOUSE_CERT, true, "房产证",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_papers_business)!!, CertEnum.BUSINESS_LICENSE, true, "营业执照",false))
        } else {
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_financial_vat)!!, CertEnum.VAT, false, "增值税发票",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_financial_train)!!, CertEnum.TRAIN, false, "火车票",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_financial_taxi)!!, CertEnum.TAXI, false, "出租车票",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_financial_plane)!!, CertEnum.AIRPLANE, false, "飞机行程单",false))
            list.add(CertData(ContextCompat.getDrawable(context, R.mipmap.img_financial_general)!!, CertEnum.COMMON, false, "通用发票",false))
        }
        // A new ArrayList is built on every call, so a caller may reorder or change it without
        // affecting lists returned to other callers.
        return list
    }

    fun scanTypeList(context: Context): MutableList<ScanTypeData> {
        val list: MutableList<ScanTypeData> = ArrayList()
        // Only this first entry passes true as its first argument; the four entries below all pass
        // false.
        list.add(
            ScanTypeData(
                true,
                "表格识别",
               "from",
            LabelEnum.FORM
            )
        )
        list.add(
            ScanTypeData(
                false,
                "证件识别",
                "cert",
               LabelEnum.CERT
            )
        )
        list.add(
            ScanTypeData(
                false,
                "拍图识字",
                "character",
               LabelEnum.CHARACTER
            )
        )
        list.add(
            ScanTypeData(
                false,
                "多张拍图",
                "multiple",
               LabelEnum.MULTIPLE
            )
        )
        list.add(
            ScanTypeData(
                false,
                "财务票据",
                "ticket",
               LabelEnum.TICKET
            )
        )
        // Like certList, this returns a fresh list each time, and the entries keep the insertion
        // order above.
        return list
    }
    /**映射文件夹名*/
    fun scanDirName(scanTypeData: ScanTypeData?): String {
        // A null scanTypeData makes the safe call yield null, which falls through to the else
        // branch. The result is then an empty string rather than an exception, and any flag not
        // listed gets the same result.
        return when (scanTypeData?.flag) {
            LabelEnum.FORM -> {

                "表格"
            }
            LabelEnum.CERT -> {
                "证件"
            }
            LabelEnum.CHARACTER -> {
                "文字识别"
            }
            LabelEnum.MULTIPLE -> {
              "识图"
            }
            LabelEnum.TICKET -> {
                "票据"
            }
            else -> {
               ""
            }
        }

    }
    /**生成图片的名字 证件名称*/
    fun makeCertName(mCertData: CertData?): String {
        // Null data falls back to the generic "证件", as does any type not listed here, such as
        // BANK_CARD_ONLY and every financial type from certList. Some names differ from the
        // certList labels: DRIVER_LICENSE gives "驾驶证" here but "驾照" there.
        return when (mCertData?.type) {
            CertEnum.DRIVER_LICENSE -> {
                "驾驶证"
            }
            CertEnum.HOUSE_CERT -> {
                "房产证"
            }
            CertEnum.BUSINESS_LICENSE -> {
                "营业执照"
            }
            CertEnum.ID_CARD -> {
                "身份证"
            }
            CertEnum.HOUSE_BOOK_BACKGROUND -> {
                "户口本拼图"
            }
            CertEnum.DRIVER_LICENSE2 -> {
                "行驶证"
            }
            CertEnum.BANK_CARD_ID_CARD -> {
                "银行卡-身份证"
            }
            CertEnum.PASSPORT -> {
                "护照"
            }
            CertEnum.HOUSE_BOOK_HEADS -> {
                "户口本"
            }
            else -> {
                "证件"
            }
        }
    }

    fun date():String{
        // The result is an eight-digit year-month-day, a hyphen, then 24-hour time with dots
        // between hours, minutes and seconds. A formatter is made per call, so no SimpleDateFormat
        // instance is shared between threads.
        val simpleDateFormat = SimpleDateFormat("yyyyMMdd-HH.mm.ss", Locale.getDefault())
        return simpleDateFormat.format(Date())
    }



}
