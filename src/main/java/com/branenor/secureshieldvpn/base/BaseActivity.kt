/*
 * Gives each screen its view binding, a shared MainViewModel and a blocking progress dialog. The
 * binding is set up in onCreate, and the other two are built on first use.
 */
package com.branenor.secureshieldvpn.base

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewbinding.ViewBinding
import com.branenor.secureshieldvpn.databinding.DialogProgressBinding
import com.branenor.secureshieldvpn.network.MainViewModel
import java.lang.reflect.ParameterizedType

/**
 * Inflates the screen's binding VB through its own static inflate(LayoutInflater) and sets its root
 * as the content view, so subclasses can use [binding] right after super.onCreate.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

    /**
     * Made on first read and kept by the ViewModelProvider, so the same instance and its LiveData
     * calls outlive a recreation of the screen.
     */
    val viewModel: MainViewModel by lazy { ViewModelProvider(this)[MainViewModel::class.java] }

    val loading: Dialog by lazy {
        Dialog(this).apply {
            setContentView(DialogProgressBinding.inflate(layoutInflater).root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCancelable(false)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<VB>
        binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
        setContentView(binding.root)
    }
}
