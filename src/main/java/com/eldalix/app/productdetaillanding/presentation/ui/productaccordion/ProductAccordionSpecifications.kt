package com.eldalix.app.productdetaillanding.presentation.ui.productaccordion

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.CollectionItemInfo
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.collectionItemInfo
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.eldalix.app.pallet.designtokens.base.PalletFontWeight
import com.eldalix.app.sdui.contentstack.model.productdetaillanding.Specification
import com.eldalix.app.ui.theme.dp_16
import com.eldalix.app.ui.theme.dp_8

// One row a specification: the name in bold on the left, its value on the right. Rows without a
// name and a value are left out.
@Composable
fun ProductAccordionSpecifications(specifications: List<Specification>) {
    val rows = specifications.filter { !it.key.isNullOrBlank() || !it.value.isNullOrBlank() }
    Column(
        modifier = Modifier
            .wrapContentHeight()
            .fillMaxWidth()
            .background(color = Color.Companion.White)
            .padding(horizontal = dp_16)
            .verticalScroll(rememberScrollState())
            .semantics { collectionInfo = CollectionInfo(rowCount = rows.size, columnCount = 1) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        rows.forEachIndexed { index, specification ->
            val key = specification.key.orEmpty()
            val value = specification.value.orEmpty()
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = dp_8)
                    .clearAndSetSemantics {
                        collectionItemInfo = CollectionItemInfo(index, 1, 0, 1)
                        contentDescription = "$key $value".trim()
                    },
                horizontalArrangement = Arrangement.spacedBy(dp_16),
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    key,
                    color = Color.Companion.DarkGray,
                    fontWeight = PalletFontWeight.bold,
                    modifier = Modifier.weight(1f)
                )
                Text(
                    value,
                    color = Color.Companion.DarkGray,
                    fontWeight = PalletFontWeight.regular,
                    modifier = Modifier.weight(1f)
                )
            }
            if (index != rows.lastIndex) {
                Divider(color = Color.Companion.LightGray)
            }
        }
    }
}
