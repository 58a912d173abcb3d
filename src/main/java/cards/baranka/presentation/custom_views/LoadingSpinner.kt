package cards.baranka.presentation.custom_views

import cards.baranka.R

/**
 * Both values are private to this file.
 */
private const val ROTATE_ANIMATION_DURATION = 800
private const val IMAGE_RESOURCE_ID = R.drawable.ic_vector_worm
