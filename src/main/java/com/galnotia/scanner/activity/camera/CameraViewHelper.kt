/*
 * Sets the visibility and images of the camera screen's overlay views to match the chosen
 * certificate type and scan mode. All three public methods write to the same binding views, mostly
 * under includeCert, and the object keeps no state of its own, so the last call decides what is on
 * screen. certTicketView shows a sample picture and description for certificate types.
 * edgeCertTicketView swaps that for a framing overlay picked by type and side. slidingScanView
 * hides the overlays and toggles the certificate list when the scan mode changes.
 */
package com.galnotia.scanner.activity.camera

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.galnotia.scanner.R
import com.galnotia.scanner.databinding.ActivityCameraBinding
import com.galnotia.scanner.model.CertData

object CameraViewHelper {
    /**
     * Shows or hides the sample group (container, picture and description) as one unit, so each
     * branch of certTicketView only has to fill in the picture and text.
     */
    private fun isShowExampleView(binding: ActivityCameraBinding, isShow: Boolean) {
        binding.includeCert.apply {
            if (isShow) {
                ctlExample.visibility = View.VISIBLE
                ivExample.visibility = View.VISIBLE
                ctlDesc.visibility = View.VISIBLE
                // ivScanEdge is hidden in both branches, so any call here removes a framing
                // overlay that edgeCertTicketView showed. ivTicketEdge is not touched, so it keeps
                // whatever state an earlier call left.
                ivScanEdge.visibility = View.GONE
            } else {
                ctlExample.visibility = View.GONE
                ivExample.visibility = View.GONE
                ctlDesc.visibility = View.GONE
                ivScanEdge.visibility = View.GONE
            }
        }
    }


    /**
     * Fills the sample area for the selected item. Certificate types get a type-specific picture
     * plus a description; ticket and common types get the whole sample group hidden.
     */
    fun certTicketView(context: Context, binding: ActivityCameraBinding, item: CertData) {
        binding.includeCert.apply {
            // The ten certificate branches differ only in the drawable they load. The description
            // is the same string in every branch.
            when (item.type) {
                CertEnum.BANK_CARD_ONLY -> {
                    isShowExampleView(binding, true)
                    // isShowExampleView runs before the picture is set, so the image view is
                    // visible by the time its drawable changes.
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_bank_card_only))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.ID_CARD -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_id_card))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.PASSPORT -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_passport))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.HOUSE_BOOK_HEADS -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_house_book_heads))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.HOUSE_BOOK_BACKGROUND -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_house_book_background))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.DRIVER_LICENSE -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_driver_card))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.DRIVER_LICENSE2 -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_driver_license))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.BANK_CARD_ID_CARD -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_bank_card_id_card))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.HOUSE_CERT -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_house_cert))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                CertEnum.BUSINESS_LICENSE -> {
                    isShowExampleView(binding, true)
                    ivExample.setImageDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_business_license))
                    tvDesc.text = "随时生成复印件，使用分享更方便。适用于开户申请，会事务办理多种场景，证件信息仅用作分类和存储，内容不被识别和使用"
                }

                // The four ticket types and COMMON share one branch. For example, TRAIN hides
                // ctlExample, ivExample, ctlDesc and ivScanEdge, sets no picture and leaves tvDesc
                // holding its previous text.
                CertEnum.VAT,
                CertEnum.TRAIN,
                CertEnum.TAXI,
                CertEnum.AIRPLANE,
                CertEnum.COMMON -> {
                    isShowExampleView(binding, false)
                }
            }
        }
    }

    /**
     * Replaces the sample with a framing overlay for the selected type. isFirstEdge picks which
     * side's overlay to show for types that have two.
     */
    fun edgeCertTicketView(context: Context, binding: ActivityCameraBinding, item: CertData, isFirstEdge: Boolean) {
        binding.includeCert.apply {
            // These three writes run before the when, so every branch starts with the container
            // visible and the sample picture and description hidden. The branches then only choose
            // between the two edge images.
            ctlExample.visibility = View.VISIBLE
            ivExample.visibility = View.GONE
            ctlDesc.visibility = View.GONE
            when (item.type) {
                // Single-sided certificate types, such as this one, ignore isFirstEdge. Most of
                // them use ic_auxiliary_general; HOUSE_BOOK_HEADS uses ic_auxiliary_household.
                CertEnum.BANK_CARD_ONLY -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_general)
                }

                CertEnum.ID_CARD -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    // isFirstEdge changes the image only for ID_CARD, HOUSE_BOOK_BACKGROUND,
                    // DRIVER_LICENSE2 and BANK_CARD_ID_CARD. For example, ID_CARD with isFirstEdge
                    // false shows ic_auxiliary_national, with ivTicketEdge hidden.
                    if (isFirstEdge) {
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_portrait)
                    } else {
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_national)
                    }
                }

                CertEnum.PASSPORT -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_general)
                }

                CertEnum.HOUSE_BOOK_HEADS -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_household)
                }

                CertEnum.HOUSE_BOOK_BACKGROUND -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    if (isFirstEdge) {
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_household)
                    } else {
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_myself)
                    }
                }

                CertEnum.DRIVER_LICENSE -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_general)
                }

                CertEnum.DRIVER_LICENSE2 -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    if (isFirstEdge) {
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_steer)
                    } else {
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_divider)
                    }
                }

                CertEnum.BANK_CARD_ID_CARD -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    if (isFirstEdge) {
                        // For the combined type the first edge uses the bank overlay and the
                        // second falls back to the general one.
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_bank)
                    } else {
                        ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_general)
                    }
                }

                CertEnum.HOUSE_CERT -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_general)
                }

                CertEnum.BUSINESS_LICENSE -> {
                    ivScanEdge.visibility = View.VISIBLE
                    ivTicketEdge.visibility = View.GONE
                    ivScanEdge.setImageResource(R.mipmap.ic_auxiliary_general)
                }

                // Ticket and common types show ivTicketEdge instead of ivScanEdge and set no
                // image, so whatever drawable ivScanEdge last held stays on it while hidden.
                CertEnum.VAT,
                CertEnum.TRAIN,
                CertEnum.TAXI,
                CertEnum.AIRPLANE,
                CertEnum.COMMON -> {
                    ivScanEdge.visibility = View.GONE
                    ivTicketEdge.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Resets the overlays when the scan mode changes. It toggles only the certificate list per
     * mode; ctlExample is not touched, so it keeps the state from the last certTicketView or
     * edgeCertTicketView call.
     */
    fun slidingScanView(binding: ActivityCameraBinding, flag: LabelEnum) {
        // The mode strip is made visible before the when, so it shows in every mode.
        binding.rvScanType.visibility = View.VISIBLE            //滑动scan界面
        // Every branch hides the same four include views: the sample picture, the description and
        // both edge images. rvCameraCert is shown only for CERT and TICKET.
        when (flag) {
            LabelEnum.FORM -> {
                binding.rvCameraCert.visibility = View.GONE     //相机证件
                binding.includeCert.ivExample.visibility = View.GONE        //证件示例
                binding.includeCert.ctlDesc.visibility = View.GONE          //证件描述
                binding.includeCert.ivScanEdge.visibility = View.GONE       //扫描角
                binding.includeCert.ivTicketEdge.visibility = View.GONE     //票据扫描角
            }

            LabelEnum.CERT -> {
                binding.rvCameraCert.visibility = View.VISIBLE     //相机证件
                binding.includeCert.ivExample.visibility = View.GONE        //证件示例
                binding.includeCert.ctlDesc.visibility = View.GONE          //证件描述
                binding.includeCert.ivScanEdge.visibility = View.GONE       //扫描角
                binding.includeCert.ivTicketEdge.visibility = View.GONE     //票据扫描角
            }

            LabelEnum.CHARACTER -> {
                binding.rvCameraCert.visibility = View.GONE     //相机证件
                binding.includeCert.ivExample.visibility = View.GONE        //证件示例
                binding.includeCert.ctlDesc.visibility = View.GONE          //证件描述
                binding.includeCert.ivScanEdge.visibility = View.GONE       //扫描角
                binding.includeCert.ivTicketEdge.visibility = View.GONE     //票据扫描角
            }

            LabelEnum.TRANSLATE -> {
                binding.rvCameraCert.visibility = View.GONE     //相机证件
                binding.includeCert.ivExample.visibility = View.GONE        //证件示例
                binding.includeCert.ctlDesc.visibility = View.GONE          //证件描述
                binding.includeCert.ivScanEdge.visibility = View.GONE       //扫描角
                binding.includeCert.ivTicketEdge.visibility = View.GONE     //票据扫描角
            }

            LabelEnum.MULTIPLE -> {
                binding.rvCameraCert.visibility = View.GONE     //相机证件
                binding.includeCert.ivExample.visibility = View.GONE        //证件示例
                binding.includeCert.ctlDesc.visibility = View.GONE          //证件描述
                binding.includeCert.ivScanEdge.visibility = View.GONE       //扫描角
                binding.includeCert.ivTicketEdge.visibility = View.GONE     //票据扫描角
            }

            LabelEnum.TICKET -> {
                // TICKET gets the same layout as CERT, so the certificate list also serves as the
                // ticket-type picker.
                binding.rvCameraCert.visibility = View.VISIBLE     //相机证件
                binding.includeCert.ivExample.visibility = View.GONE        //证件示例
                binding.includeCert.ctlDesc.visibility = View.GONE          //证件描述
                binding.includeCert.ivScanEdge.visibility = View.GONE       //扫描角
                binding.includeCert.ivTicketEdge.visibility = View.GONE     //票据扫描角
            }

        }
    }
}
