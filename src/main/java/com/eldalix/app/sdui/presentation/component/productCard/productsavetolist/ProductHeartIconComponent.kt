package com.eldalix.app.sdui.presentation.component.productCard.productsavetolist

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import com.eldalix.app.sdui.R
import com.eldalix.app.ui.theme.dp_4
import com.eldalix.app.ui.theme.dp_40
import com.eldalix.app.ui.theme.dp_5

/**
 * A circular heart button that shows whether the product is saved. It never changes isSaved
 * itself; a tap only calls onClick.
 */
@Composable
fun ProductHeartIconComponent(
    isCompact: Boolean,
    isSaved: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    productDescription: String
) {
    // Order matters here: the shadow comes before the clip so it can fall outside the circle. The
    // clip comes before the background and clickable so the white fill and the touch ripple stay
    // circular. The fixed dp_40 size applies only when compact; otherwise the size comes from the
    // caller's modifier and the icon.
    Box(
        modifier = modifier
            .semantics { role = Role.Button }
            .focusable()
            .shadow(
                elevation = dp_5,
                shape = CircleShape,
                ambientColor = Color.Black,
                spotColor = Color.Black
            )
            .clip(shape = CircleShape)
            .background(Color.White)
            .then(if (isCompact) Modifier.size(dp_40) else Modifier)
            .clickable(onClick = { onClick() }),
        contentAlignment = Alignment.Center,
    ) {
        if (isSaved) {
            // The saved icon gets dp_4 padding and a red tint, while the outlined icon keeps its
            // default tint and has no padding. The spoken label adds the product description so
            // each card's button names its own product.
            Icon(
                painter = painterResource(id = R.drawable.ic_heart_red),
                contentDescription = stringResource(id = R.string.remove_from_list) + " $productDescription",
                modifier = Modifier.padding(dp_4).align(Alignment.Center),
                tint = Color.Red
            )
        } else {
            Icon(
                painter = painterResource(id = R.drawable.ic_heart_outlined),
                contentDescription = stringResource(id = R.string.save_to_list) + " $productDescription",
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

@Preview
@Composable
private fun ProductHeartIconComponentPreview() {
    ProductHeartIconComponent(
        isCompact = false,
        isSaved = false,
        onClick = {},
        modifier = Modifier,
        productDescription = ""
    )
}
