/*
 * Lets the user look up a title by source ID in one of two catalogs, preview the details the
 * server returns, and then submit it as a content request. Done checks the ID and stores the ID,
 * the source ("imdb" or "tmdb") and the movie flag in fields. It then fetches the details, and
 * setData swaps the source form for a details panel. Submit sends those stored fields, so Done
 * must succeed first. Pressing D-pad left on a form control needs a second press within 300 ms to
 * close the screen; on Cancel, the second press returns to the form instead.
 */
package com.evmemex.urenox.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import com.bumptech.glide.Glide
import com.evmemex.urenox.R
import com.evmemex.urenox.common.NavigationActivity
import com.evmemex.urenox.databinding.ActivityRequestContentBinding
import com.evmemex.urenox.model.BaseModel
import com.evmemex.urenox.model.ObjectBaseModel
import com.evmemex.urenox.model.RequestContent
import com.evmemex.urenox.network.BaseResponseListener
import com.evmemex.urenox.network.NetworkCall
import com.evmemex.urenox.utility.loadImage
import com.evmemex.urenox.utility.showToast

@Suppress("DEPRECATION")
class RequestContentActivity: NavigationActivity(),View.OnClickListener {
    private lateinit var binding: ActivityRequestContentBinding
    /**
     * These three fields hold the values captured at the last Done; until then they are an empty
     * string, 0 and an empty string.
     */
    var sourceID=""
    var isMovie=0
    var sourceFrom=""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRequestContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

    }

    @SuppressLint("SetTextI18n")
    override fun initUi() {
        binding.llSource.visibility=View.VISIBLE
        binding.llDetails.visibility=View.GONE
    }

    override fun onClick(v: View?) {

        if (v==binding.btnDone){
            // Only a completely empty field is rejected; any other text is sent as the source ID.
            if (binding.etSourceId.text.toString().isEmpty()){
                showToast("please enter Source ID")
            }else{
                sourceID=binding.etSourceId.text.toString()
                // Any state other than the IMDb radio being checked, including neither being
                // checked, sends "tmdb".
                sourceFrom=if (binding.rbImdb.isChecked){
                    "imdb"
                }else{
                    "tmdb"
                }
                isMovie=if (binding.chkMovie.isChecked){
                    1
                }else{
                    0
                }


                NetworkCall.getRequestContentData(sourceID, sourceFrom, isMovie, object : BaseResponseListener<ObjectBaseModel<RequestContent>>() {
                    override fun result(result: ObjectBaseModel<RequestContent>?) {
                        if (isSuccess) {
                            // setData accepts a null payload; each text view then receives null
                            // text.
                            setData(result?.data)

                        } else {
                            toast(message)
                        }
                    }
                })

            }
        }else if (v==binding.btnSubmit){
            // Sends the fields stored at the last Done, not what is in the form now. On failure
            // the message is shown and the screen stays open.
            NetworkCall.sendRequestContentData(sourceID, sourceFrom, isMovie, object : BaseResponseListener<BaseModel>() {
                override fun result(result: BaseModel?) {
                    if (isSuccess) {
                        toast(result?.message)
                        finish()
                    } else toast(message)
                }
            })

        }else if (v==binding.imdbLink){
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.imdb_link))))
        }else if (v==binding.tmdbLink){
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(resources.getString(R.string.tmdb_link)))
            )
        }else if (v==binding.btnCancel){
            finish()
        }
    }
    private val DOUBLE_TAP_TIME_DELTA = 300 // milliseconds
    /**
     * One timestamp is shared by every left-press target, so pressing left on etSourceId and then
     * on btnDone within 300 ms counts as a double press.
     */
    private var lastLeftKeyDownTime: Long = 0

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
         if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
            if (binding.rbImdb.isFocused) {
                handlePreviousScreenClick()
                return true

            }else if (binding.chkMovie.isFocused) {
                 handlePreviousScreenClick()
                 return true

            }else if (binding.etSourceId.isFocused) {
                 handlePreviousScreenClick()
                 return true

            }else if (binding.btnDone.isFocused) {
                 handlePreviousScreenClick()
                 return true
             }}
         // Cancel is handled separately so that a double press on it returns to the source form
         // rather than closing.
         if(keyCode == KeyEvent.KEYCODE_DPAD_LEFT){
             if (binding.btnCancel.isFocused) {
                 handlePreviousScreenClick(wantToBack = false)
                 return true
             }}

        // Other keys, and left presses on other views, keep the default handling.
        return super.onKeyDown(keyCode, event)
    }

    private fun handlePreviousScreenClick(wantToBack: Boolean = true) {
        val currentTime = System.currentTimeMillis()
        // For example, a first press at t=1000 shows the toast and records 1000. A press at t=1250
        // gives 250 < 300 and acts. A press at t=1400 gives 400, which shows the toast again and
        // records 1400. The time is not updated when the action fires.
        if (currentTime - lastLeftKeyDownTime < DOUBLE_TAP_TIME_DELTA) {
            if (wantToBack) {
                finish()

            }else{
                // Restores the layout that initUi sets and hides the backdrop that setData showed.
                binding.llSource.visibility=View.VISIBLE
                binding.llDetails.visibility=View.GONE
                binding.imgBg.visibility=View.GONE
            }
        } else {
            showDoubleTapMessage()
            lastLeftKeyDownTime = currentTime
        }
    }

    private fun showDoubleTapMessage() {
        toast(resources.getString(R.string.double_press))
    }

    @SuppressLint("SetTextI18n")
    private fun setData(data: RequestContent?) {
        binding.llSource.visibility=View.GONE
        binding.llDetails.visibility=View.VISIBLE
        Glide.with(this).load(data?.imageUrl).into(binding.imgPoster)

        binding.imgBg.visibility=View.VISIBLE
        binding.imgBg.loadImage(data?.coverImageUrl,R.drawable.ic_dashboard_bg)
        binding.txtDate.text=data?.releaseDate
        binding.tvLanguage.text=data?.language
        binding.tvTitle.text=data?.title
        // The rating is halved onto the bar, so 7.4 becomes 3.7; a null rating becomes 0.
        binding.rating.rating = (data?.rating?.div(2) ?: 0.0).toFloat()
        binding.tvRateing.text = "${data?.rating}/10"
        binding.txtDescription.text=data?.description
        binding.txtDirectors.text="Directors:"+data?.director
        // Focus moves to Submit so that a D-pad user can confirm right away.
        binding.btnSubmit.requestFocus()
    }
}
